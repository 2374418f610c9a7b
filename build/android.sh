#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied to target/aar/<scope> and, for the main scope,
# links the resources with Debian's aapt into R classes and the resource file Robolectric reads.
# Usage: build/android.sh main|test <target dir>
set -euo pipefail
scope=$1
target=$2
project=$(cd "$(dirname "$0")/.." && pwd)
classes=$target/classes
[ "$scope" = test ] && classes=$target/test-classes
mkdir -p "$classes"

res_args=()
packages=com.leon.base
for folder in "$target/aar/$scope"/*/; do
    [ -d "$folder" ] || continue
    # The test scope holds the main AARs too; only the test-only ones are unpacked there.
    [ "$scope" = test ] && [ -d "$target/aar/main/$(basename "$folder")" ] && continue
    for aar in "$folder"*.aar; do
        [ -f "$aar" ] || continue
        out=$folder/x
        rm -rf "$out"
        unzip -q -o "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$out" 2>/dev/null || true
        # aapt v1 rejects <id name="x"/>: write it the long way, keeping the ids.
        if [ -d "$out/res" ]; then
            find "$out/res" -path '*/values*' -name '*.xml' -exec \
                sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
            res_args+=(-S "$out/res")
            package=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)
            [ -n "$package" ] && packages=$packages:$package
        fi
        for jar in "$out/classes.jar" "$out"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' -d "$classes"
        done
    done
done

[ "$scope" = main ] || exit 0

gen=$target/generated-sources/r
rm -rf "$gen"
mkdir -p "$gen"
assets=()
[ -d "$project/src/main/assets" ] && assets=(-A "$project/src/main/assets")
aapt package -f -m -J "$gen" -M "$project/src/main/AndroidManifest.xml" \
    -S "$project/src/main/res" "${res_args[@]}" "${assets[@]}" --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$packages" -F "$target/szbyima.ap_"
