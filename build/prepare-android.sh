#!/usr/bin/env bash
# Unpacks the AARs onto the class paths and makes R (and the resource package Robolectric reads) with Debian's aapt.
set -euo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd); T=${T:-$BASE/target}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
R_PACKAGES=${R_PACKAGES:-}; APK=${APK:-$T/resources.ap_}
rm -rf "$T/aar" "$T/generated-sources/r" "$T/sources"
# the compiled sources: src/main/java less the files the pom leaves out
cp -rs "$BASE/src/main/java" "$T/sources"
for f in ${LEFT_OUT:-}; do rm "$T/sources/$f"; done
mkdir -p "$T/aar/main" "$T/aar/test" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
for scope in main test; do
  out="$T/classes"; [ "$scope" = test ] && out="$T/test-classes"
  for f in "$T/aar-files/$scope"/*.aar; do
    [ -e "$f" ] || continue
    d="$T/aar/$scope/$(basename "$f" .aar)"; unzip -qo "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi; done
  done
done
if [ -z "$R_PACKAGES" ]; then   # every main AAR whose classes reference their own <package>.R
  for d in "$T"/aar/main/*/; do
    [ -f "$d/classes.jar" ] || continue
    pkg=$(grep -m1 -ao 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
    if [ "$(unzip -p "$d/classes.jar" | grep -acF "${pkg//.//}/R\$")" != 0 ]; then R_PACKAGES="${R_PACKAGES:+$R_PACKAGES:}$pkg"; fi
  done
fi
# packages whose R the sources import but do not ship
R_PACKAGES="${R_PACKAGES:+$R_PACKAGES:}${EXTRA_R_PACKAGES:-}"
echo "$R_PACKAGES" | tr : '\n' > "$T/aar/r-packages.txt"
res_args=(-S "$BASE/src/main/res")
for r in "$T"/aar/main/*/res; do if [ -d "$r" ]; then res_args+=(-S "$r"); fi; done
T="$T" bash "$BASE/build/make-db.sh"   # assets: the database built from src/main/db, and src/main/assets
asset_args=(-A "$T/assets")
extra=(); if [ -n "$R_PACKAGES" ]; then extra=(--extra-packages "$R_PACKAGES"); fi
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK_RES" \
  "${res_args[@]}" "${asset_args[@]}" "${extra[@]}" -J "$T/generated-sources/r" -F "$APK"
# the app ships its own Manifest class (com.wellero.trueir.Manifest); keep aapt's copy out of the sources
rm -f "$T/generated-sources/r/com/wellero/trueir/Manifest.java"
