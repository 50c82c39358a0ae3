#!/bin/sh
# Unpacks the AAR dependencies into target/classes, makes R for the app and each library package
# with Debian's aapt, and writes the resource APK and config that Robolectric loads.
set -e
T=$1; PKG=$2
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
S=''; P=''
for f in $T/aarfiles/*.aar; do
  n=$(basename $f .aar)
  mkdir -p $T/aar/$n
  unzip -qo $f -d $T/aar/$n
  if [ -f $T/aar/$n/classes.jar ]; then unzip -qo $T/aar/$n/classes.jar -x 'META-INF/MANIFEST.MF' -d $T/classes; fi
  if [ -d $T/aar/$n/res ] && [ -n "$(ls $T/aar/$n/res)" ]; then
    S="$S -S $T/aar/$n/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/$n/AndroidManifest.xml | head -1)"
  fi
done
find $T/aar -path '*/res/values*' -name '*.xml' -exec sed -i 's#<id name=\("[^"]*"\)\s*/>#<item type="id" name=\1/>#g' {} +
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/app.apk \
  --extra-packages ${P#:}
printf 'android_resource_apk=%s/app.apk\nandroid_merged_manifest=%s/src/main/AndroidManifest.xml\nandroid_custom_package=%s\n' \
  $T "$(pwd)" $PKG > $T/test-classes/com/android/tools/test_config.properties
