#!/bin/sh
# Makes R and target/app.ap_ from the app's resources and those of its AndroidX libraries with Debian's aapt.
set -e
OVERLAYS=""
PACKAGES=""
mkdir -p target/aar target/classes target/generated-sources/r target/test-classes/com/android/tools
for aar in target/dependency/*.aar; do
    name=$(basename "$aar" .aar)
    dir=target/aar/$name
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d target/classes
    fi
    if [ -d "$dir/res" ]; then
        # Debian's aapt1 rejects aapt2's <id name=...> shorthand
        find "$dir/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        OVERLAYS="$OVERLAYS -S $dir/res"
    fi
    if [ -s "$dir/R.txt" ]; then
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        PACKAGES="$PACKAGES${PACKAGES:+:}$package"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $OVERLAYS \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/app.ap_ --extra-packages "$PACKAGES"
echo "android_resource_apk=$(pwd)/target/app.ap_" > target/test-classes/com/android/tools/test_config.properties
