#!/bin/sh
set -e
which aapt || (apt-get update && apt-get install -y aapt android-framework-res)
cd target
T=classes/com/android/tools
mkdir -p a r $T
for f in $(ls -v lib); do
  case $f in *.jar) unzip -qo lib/$f -d classes;;
  *) unzip -qo lib/$f -d a/$f; [ ! -f a/$f/classes.jar ] || unzip -qo a/$f/classes.jar -d classes;;
  esac
done
sed -i 's/<id name/<item type="id" name/;/lStar/d' a/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk -J r -F app.apk \
  $(ls -dv a/*/res | sed 's/^/-S /') --extra-packages $(grep -ho 'package="[^"]*' a/*/AndroidManifest.xml | cut -c10- | paste -sd:)
javac -d classes $(find r -name R.java)
echo android_resource_apk=$PWD/app.apk > $T/test_config.properties
