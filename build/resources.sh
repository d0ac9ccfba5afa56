#!/usr/bin/env bash
# Maven's generate-sources step: unpacks the AARs that copy-dependencies put in target/aar, runs Debian's aapt
# to make R (for the app and every library package that has resources) and the resource apk, and writes the
# test config Robolectric reads. Usage: resources.sh <app package>, from the project's root.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aars $t/aar-classes $t/generated-sources/r
mkdir -p $t/aars $t/aar-classes $t/generated-sources/r $t/classes $t/test-classes/com/android/tools
res=() packages=()
for aar in $t/aar/*.aar; do
  dir=$t/aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $t/aar-classes
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt1 reads no <id name="x"/> shorthand
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
if ! aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
    --extra-packages "$extra" -J $t/generated-sources/r -F $t/resources.ap_ 2> $t/aapt.log; then
  cat $t/aapt.log >&2; exit 1
fi
cp -r $t/aar-classes/. $t/classes/
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_custom_package=$1
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
EOF
