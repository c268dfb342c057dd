package com.obtetix.capacitor_wifi_connect;

public final class R {
    private R() {
    }
}
