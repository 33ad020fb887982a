#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class paths and makes R and the resource apk with aapt.
# Called by pom.xml (generate-sources) as: build/android-resources.sh <build dir> <framework-res.apk>
set -euo pipefail
out=$1 framework=$2
pkg=com.dravevel.android.emergency
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r" "$out/aar/unpacked"

unpack() { # aar, class folder
  local aar=$1 dest=$2 dir
  dir="$out/aar/unpacked/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*'
    done
  fi
  echo "$dir"
}

res=(-S src/main/res) packages=()
for aar in "$out"/aar/main/*.aar; do
  dir=$(unpack "$aar" "$out/classes")
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
for aar in "$out"/aar/test/*.aar; do
  [ -f "$out/aar/main/$(basename "$aar")" ] || unpack "$aar" "$out/test-classes" > /dev/null
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx "$pkg" | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" \
  --extra-packages "$extra" -I "$framework" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$pkg
PROPS
