#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml), not by hand: unpacks the AARs that Maven copied
# into target/aars, puts each one's classes on the class path (main AARs in target/classes, test
# AARs in target/test-classes), runs Debian's aapt over the app's and the AARs' resources to make
# com.ixleren.R, the libraries' R classes and the resource package, and writes Robolectric's
# test_config.properties.
set -euo pipefail
target=$1 framework=$2
res=() packages=()
for scope in main test; do
    out=$target/classes
    [ "$scope" = test ] && out=$target/test-classes
    mkdir -p "$out"
    for aar in $(find "$target/aars/$scope" -name '*.aar' | sort); do
        dir=$target/aar/${aar#"$target"/aars/}
        dir=${dir%.aar}
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
        if [ "$scope" = main ]; then
            [ -d "$dir/res" ] && res+=(-S "$dir/res")
            [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done

gen=$target/generated-sources/r
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I "$framework" -J "$gen" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$target/resources.ap_"

config=$target/test-classes/com/android/tools/test_config.properties
mkdir -p "$(dirname "$config")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.ixleren\n' \
    "$PWD/src/main/AndroidManifest.xml" "$target/resources.ap_" > "$config"
