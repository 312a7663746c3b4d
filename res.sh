#!/bin/bash
# Run by Maven in target/: unzips each AAR's classes and links all resources into R.
set -e
mkdir -p x classes generated-sources/r
S=; P=
for a in aar/*.aar; do
  d=x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d classes -x 'META-INF/*'
  if [ -d "$d/res" ]; then
    S="$S -S $d/res"
    # Debian's aapt reads no <id name="x"/>
    grep -rl '<id name=' "$d/res" | xargs -r sed -i 's|<id name=\("[^"]*"\) */>|<item type="id" name=\1/>|g'
    # nor a format on an android: attr, nor an @id defined further down
    grep -rl '<attr format="[^"]*" name="android:' "$d/res" | xargs -r sed -i 's|<attr format="[^"]*" name="android:|<attr name="android:|'
    grep -rl '"@id/' "$d/res" | xargs -r sed -i 's|"@id/|"@+id/|g'
  fi
  P=$P:$(grep -o 'package="[^"]*' "$d/AndroidManifest.xml" | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  --extra-packages "${P#:}" -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F resources.ap_
