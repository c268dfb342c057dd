/*
 * Boots MainActivity under Robolectric, checks that its WebView points at the local origin, then
 * fetches the root page through the bridge's local server and expects the served HTML to carry a
 * title and the injected nativeBridge script.
 */
package com.garmerix.disasterradio;

import static org.junit.Assert.*;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import java.lang.reflect.Proxy;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsWebAppWithCapacitorJs() throws Exception {
        var bridge = Robolectric.buildActivity(MainActivity.class).setup().get().getBridge();
        assertEquals("http://localhost", bridge.getWebView().getUrl());
        // A dynamic proxy builds the request: getUrl returns the root URL, and every other method
        // returns an empty map, which serves as the header map.
        Object request = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { WebResourceRequest.class },
            (p, m, a) -> m.getName().equals("getUrl") ? Uri.parse("http://localhost/") : Map.of());
        String page = new String(bridge.getLocalServer().shouldInterceptRequest((WebResourceRequest) request).getData().readAllBytes());
        assertTrue(page.contains("<title>") && page.contains("nativeBridge"));
    }
}
