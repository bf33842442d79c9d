#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the build path and runs aapt to make R and resources.ap_.
# Called by the pom (maven-antrun-plugin) as: build-res.sh <basedir> <build dir>
set -euo pipefail
base=$1; out=$2; aars=$out/aars
mkdir -p "$out/classes" "$out/generated-sources/r"
res=(); pkgs=cylator.cp.pe.com.data
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out/classes" -x 'META-INF/*'
  # androidx.core's attrs clash with support-compat's; WorkManager uses only androidx.core classes that read no R
  if [ "${dir##*/}" != androidx.core.core ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  fi
done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
resdir=(); [ -d "$base/src/main/res" ] && resdir=(-S "$base/src/main/res")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${resdir[@]}" "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  --extra-packages "$pkgs"
mkdir -p "$out/test-classes/com/android/tools"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.norletor.safetyhoc\n' \
  "$out/resources.ap_" "$base/src/main/AndroidManifest.xml" > "$out/test-classes/com/android/tools/test_config.properties"
