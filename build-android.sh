#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars, puts their classes on the class path
# (target/classes, or target/test-classes for test-only AARs) and links the resources with aapt,
# which writes R.java and target/resources.ap_. Run by Maven (exec-maven-plugin) with the path of
# framework-res.apk as its argument.
set -euo pipefail
cd "$(dirname "$0")"
FRAMEWORK="$1"
T=target
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r

unpack() { # $1 aar file, $2 folder its classes go to
    local name dir
    name=$(basename "$1" .aar)
    dir=$T/aar/$name
    unzip -q -o "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    # aapt v1 does not know the <id name="x"/> shorthand
    if [ -d "$dir/res" ]; then
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
}

if [ -d $T/aars/main ]; then
    rm -rf $T/aar
    mkdir -p $T/aar
    for aar in $T/aars/main/*.aar; do unpack "$aar" $T/classes; done
    for aar in $T/aars/test/*.aar; do
        [ -f "$T/aars/main/$(basename "$aar")" ] || unpack "$aar" $T/test-classes
    done
    rm -rf $T/aars
fi

args=(-S src/main/res)
assets=()
[ -d src/main/assets ] && assets+=(-A src/main/assets)
packages=()
for dir in $T/aar/*/; do
    [ -f "$dir/AndroidManifest.xml" ] || continue
    # only the AARs that the app links against carry resources into R
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        args+=(-S "$dir/res")
        packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
    [ -d "$dir/assets" ] && assets+=(-A "$dir/assets")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    "${args[@]}" "${assets[@]}" -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
