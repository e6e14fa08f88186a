#!/bin/bash
set -e
npm ci
mvn -q dependency:copy-dependencies -DoutputDirectory=target/lib
rm -rf target/{android,aar,gen,classes}
npx cap add android
cd target
A=android/app/src/main C=../node_modules/@capacitor/android/capacitor/src/main P=com.getcapacitor.android
mkdir aar gen classes
for f in lib/*.aar; do
  d=aar/$(basename $f .aar) && unzip -q $f -d $d
  P=$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -d'"' -f2)
done
sed -i 's/<id name/<item type="id" name/' aar/*/res/values/values.xml
sed -i 's/${applicationId}/com.elvivan.carjournal/' $A/AndroidManifest.xml
awk 'BEGIN{print "<resources>"} END{print "</resources>"} /class/{t=$5}
  /int/{n=$4; if (t=="style") gsub("_",".",n); print "<public type=\""t"\" name=\""n"\" id=\""$6+0"\"/>"}' \
  ../src/main/java/com/elvivan/carjournal/R.java > $A/res/values/public.xml
cp $C/assets/native-bridge.js $A/assets
aapt package -f -m --auto-add-overlay -M $A/AndroidManifest.xml -S $A/res -S $C/res \
  $(ls -d aar/*/res | sed 's/^/-S /') -I lib/android-all-*.jar -A $A/assets -J gen --extra-packages $P -F app.ap_
rm gen/com/elvivan/carjournal/R.java
CP=$(ls lib/*.jar aar/*/classes.jar | tr '\n' :)
javac -d classes -cp $CP $(find ../src/*/java $C/java gen -name '*.java')
java -cp classes:../src/test/resources:$CP org.junit.runner.JUnitCore com.elvivan.carjournal.MainActivityTest
