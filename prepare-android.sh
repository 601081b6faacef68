#!/usr/bin/env bash
# Maven puts no AAR on a class path: unpacks each AAR that the build copied, puts its classes
# where javac and the tests see them (androidx.test:monitor's with the test classes only), and
# links the app's resources with the AARs' (Debian's aapt), writing R for the app and for each
# library that has resources, and the resources apk that Robolectric loads.
# Usage: prepare-android.sh TARGET_DIR
set -euo pipefail
cd "$(dirname "$0")"
target=$1
res=()
packages=()
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
for file in "$target"/aar-files/*.aar; do
    aar="$target/aars/$(basename "$file" .aar)"
    mkdir -p "$aar"
    (cd "$aar" && jar xf "$file")
    classes="$target/classes"
    case "$aar" in */androidx.test.monitor) classes="$target/test-classes" ;; esac
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
        if [ -f "$jar" ]; then (cd "$classes" && jar xf "$jar"); fi
    done
    if [ -d "$aar/res" ]; then res+=(-S "$aar/res"); fi
    if [ -s "$aar/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.apk"
