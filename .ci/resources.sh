#!/usr/bin/env bash
# Build step (Maven runs it at initialize): unpacks each AAR that Maven copied to target/aar, puts its
# classes on the class path (target/classes), and has Debian's aapt make R and the resource apk that
# Robolectric reads, from src/main/res and every AAR's res.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/classes
res=(-S src/main/res)
pkgs=()
mkdir -p "$out/com/android/tools" target/generated-sources/r
for aar in target/aar/*.aar; do
  dir=target/aar/$(basename "$aar" .aar)
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/MANIFEST.MF'
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 rejects <id name="x"/>
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' {} +
    res+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    # androidx.core's R is the project's own src/main/java/androidx/core/R.java
    [ "$pkg" = androidx.core ] || pkgs+=("$pkg")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  -F target/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$out/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.wiselink.motorcycle
PROPS
