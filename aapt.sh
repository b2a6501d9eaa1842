#!/usr/bin/env bash
# Unpacks the AAR dependencies (their classes into target/classes, the test-only ones' into
# target/test-classes) and runs Debian's aapt on the app's resources and theirs: R classes into
# target/generated-sources/r, target/resources.ap_ for Robolectric.
set -e
cd target
rm -rf aar && mkdir -p aar classes test-classes generated-sources/r
res=() pkgs=()
for a in test-aars/*.aar; do
    d=aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    if [ ! -f "aars/${a#test-aars/}" ]; then
        unzip -qo "$d/classes.jar" -d test-classes
        continue
    fi
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
    if [ -n "$(ls "$d/res" 2>/dev/null)" ]; then
        # aapt v1 reads <id name="x"/> only as <item type="id" name="x"/>
        sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' "$d"/res/values/values.xml 2>/dev/null || true
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
