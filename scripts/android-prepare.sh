#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven copied to target/aar-files, puts their classes on
# the class paths, runs Debian's aapt over the app's and the libraries' resources to make the R classes and the
# resource apk, and hands manifest, resources and assets to Robolectric through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }

rm -rf "$T/classes" "$T/generated-sources/ap" "$T/generated-sources/r" "$T/aars" "$T/aar-test-classes" "$T/android"
mkdir -p "$T/classes" "$T/generated-sources/ap" "$T/generated-sources/r" "$T/aars" "$T/aar-test-classes" "$T/android" \
         "$T/generated-test-resources/com/android/tools"

res_args=(-S src/main/res)
packages=(common.com.emojikeyboard)
for aar in "$T"/aar-files/main/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aars/$name"
  mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
  [ -f "$dir/classes.jar" ] && (cd "$T/classes" && jar xf "$dir/classes.jar")
  for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && (cd "$T/classes" && jar xf "$lib"); done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || [ -s "$dir/R.txt" ]; then
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$T/classes/META-INF"

for aar in "$T"/aar-files/test/*.aar; do
  [ -f "$aar" ] || continue
  dir="$T/aars/test-$(basename "$aar" .aar)"
  mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
  [ -f "$dir/classes.jar" ] && (cd "$T/aar-test-classes" && jar xf "$dir/classes.jar")
done

cp src/main/AndroidManifest.xml "$T/android/AndroidManifest.xml"
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
echo "$extra" > "$T/android/packages.txt"; echo "${res_args[*]}" > "$T/android/resargs.txt"
aapt package -f -m --auto-add-overlay -M "$T/android/AndroidManifest.xml" -I "$FRAMEWORK" \
  "${res_args[@]}" "${assets[@]}" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/android/resources.ap_"

cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$T/android/AndroidManifest.xml
android_resource_apk=$T/android/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=si.mimedex
PROPS
