#!/bin/bash
# Unpacks the AAR dependencies, puts their classes on the class path and builds R and the resource table.
set -e
T=target; RES="-S src/main/res"; PKGS=""
for aar in $T/aar/*.aar; do
  d=$T/aar/$(basename $aar .aar); rm -rf $d; mkdir -p $d; unzip -q -o $aar -d $d
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/classes -x 'META-INF/*'
  if [ -d $d/res ]; then RES="$RES -S $d/res"; PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; fi
done
mkdir -p $T/generated-sources/r
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml $RES -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ --auto-add-overlay --extra-packages ${PKGS#:}:unnamed
# AARs that only the tests use (Robolectric's androidx.test parts): their classes go to the test class path.
for aar in $T/aar-test/*.aar; do
  [ -f "$aar" ] || continue
  d=$T/aar-test/$(basename $aar .aar); rm -rf $d; mkdir -p $d; unzip -q -o $aar -d $d
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/test-classes -x 'META-INF/*'
done
