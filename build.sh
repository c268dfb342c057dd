#!/bin/sh -e
B=build C=build/package/capacitor/src/main
mvn -q dependency:copy -Dartifact=org.apache.ivy:ivy:2.5.2 -DoutputDirectory=$B
(cd $B && tar xzf $(npm pack -s @capacitor/android@3.9.0))
java -jar $B/ivy-2.5.2.jar -warn -retrieve "$B/lib/[artifact]-[revision].[ext]" >/dev/null
for a in $B/lib/*.aar; do unzip -qo $a -d ${a%.aar}; done
sed -i 's/<id name=/<item type="id" name=/' $B/lib/*/res/values/values.xml
aapt package -fm -J $B -M src/main/AndroidManifest.xml $(printf -- '-S %s ' src/main/res $C/res $B/lib/*/res) \
 --auto-add-overlay --extra-packages $(grep -hoP 'package="\K[^"]*' $C/*.xml $B/lib/*/*.xml | tr '\n' :) \
 -A src/main/assets -A $C/assets -I /usr/share/android-framework-res/framework-res.apk -F $B/app.apk
rm -r $B/com/garmerix
CP=$(printf %s: $B/lib/*.jar $B/lib/*/classes.jar)$B/classes:src/test/resources
javac -d $B/classes -cp $CP $(find src/*/java $B -name '*.java')
java -Drobolectric.conscryptMode=OFF -Drobolectric.offline=true -Drobolectric.dependency.dir=$B/lib -cp $CP org.junit.runner.JUnitCore com.garmerix.disasterradio.MainActivityTest
