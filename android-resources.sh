#!/usr/bin/env bash
# Maven's generate-sources step for this Android app: unpacks the AARs that copy-dependencies
# left in target/aars, puts their classes where javac and surefire find them, and has aapt write
# R (app and every library package) and the resource APK that Robolectric reads.
set -euo pipefail
framework="$1"
cd "$(dirname "$0")"
t=target
apk=$PWD/$t/resources.ap_
# Nothing to do when no resource, manifest or AAR is newer than the last APK.
if [ -f "$apk" ] && [ -f "$t/classes/androidx/appcompat/app/AppCompatActivity.class" ] \
   && [ -z "$(find src/main/res src/main/AndroidManifest.xml "$t/aars" -newer "$apk" -print -quit)" ]; then
  exit 0
fi
rm -rf "$t/aar" "$t/generated-sources/r" "$t/generated-test-resources"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r" "$t/generated-test-resources/com/android/tools"

res_args=(-S src/main/res)
packages=()
for aar in "$t"/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  dest=$t/classes
  [ -f "$t/aars/main/$name.aar" ] || dest=$t/test-classes
  dir=$t/aar/$name
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
  [ "$dest" = "$t/classes" ] || continue
  if [ -d "$dir/res" ]; then
    # aapt 1 does not know <id name="x"/>.
    { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g'
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I "$framework" "${res_args[@]}" -J "$t/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$apk"

cat > "$t/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.gardavia.hdxnvideo.hddvideoplayer
PROPS
