#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars, puts their classes on the class paths and runs
# aapt v1 over the app's resources and theirs: R classes for the app and every library package, and the
# resource APK that Robolectric reads (see src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

res_dirs=()
packages=()
for kind in main test; do
    out="$T/classes"; [ "$kind" = test ] && out="$T/test-classes"
    [ -d "$T/aars/$kind" ] || continue
    while IFS= read -r aar; do
        name=$(basename "$aar" .aar)
        dir="$T/aar/$kind/$(dirname "${aar#"$T/aars/$kind/"}" | tr / _)"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then
                unzip -qq -o "$jar" -d "$out" -x 'META-INF/*' module-info.class 2>/dev/null || [ $? -eq 11 ]
            fi
        done
        if [ "$kind" = main ]; then
            pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
            [ -n "$pkg" ] && packages+=("$pkg")
            if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
                res_dirs+=(-S "$dir/res")
            fi
        fi
    done < <(find "$T/aars/$kind" -name '*.aar' | sort)
done

# aapt v1 rejects a few things that newer tools accept in these libraries' resources.
python3 scripts/fix-aar-res.py "$T/aar/main"

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'tw.weldania.lineup' | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" "${assets[@]}" \
    -I "$FRAMEWORK" --extra-packages "$extra" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
