#!/usr/bin/env bash
# Makes R with Debian's aapt, then runs mvn (default: test).
set -e
mvn -q dependency:copy-dependencies -DincludeTypes=aar
res= pkg=com.uuzuche.lib_zxing
mkdir -p target/r target/classes/com/android/tools
for aar in target/dependency/*.aar; do
  dir=${aar%.aar}
  unzip -qo $aar -d $dir
  unzip -qo $dir/classes.jar -d target/classes
  [ -d $dir/res ] && res="$res -S $dir/res"
  pkg=$pkg:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J target/r -F target/resources.apk --extra-packages $pkg
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' $PWD/src/main/AndroidManifest.xml \
  $PWD/target/resources.apk >target/classes/com/android/tools/test_config.properties
mvn "${@:-test}"
