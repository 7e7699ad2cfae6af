#!/usr/bin/env bash
# Build step that stands in for the Android Gradle plugin (run by Maven in generate-sources):
# unpacks the support-library AARs' classes and resources, makes the binding classes and the plain
# layouts with stubs/BindingGen.java, then has Debian's aapt build R and the resource apk that
# Robolectric reads.
set -euo pipefail
T=target
rm -rf "$T/aar-res" "$T/res-main" "$T/generated-sources/r" "$T/generated-sources/binding"
mkdir -p "$T/classes" "$T/aar-res" "$T/res-main" "$T/generated-sources/r" "$T/generated-sources/binding" \
    "$T/test-classes/com/android/tools"
packages=()
res_args=()
for aar in "$T"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar-res/$name"
    mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/classes"
    rm -rf "$T/classes/META-INF"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        packages+=("$pkg")
        res_args+=(-S "$dir/res")
    fi
done
java stubs/BindingGen.java src/main/res "$T/res-main" "$T/generated-sources/binding"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml -S "$T/res-main" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
root=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$root/$T/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=thwy.cust.android
PROPS
