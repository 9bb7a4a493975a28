#!/bin/bash
# Unpacks the libraries' AARs (their classes into target/classes or target/test-classes), then runs Debian's
# aapt over the app's resources and the libraries': R for every package and target/resources.ap_ for Robolectric.
set -e
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
unpack() { # folder of AARs, where their classes go
    for aar in "$1"/*/*.aar; do
        [ -e "$aar" ] || continue
        d=${aar%.aar}
        if [ ! -d "$d" ]; then
            unzip -q -o "$aar" -d "$d"
            if [ -d "$d/res" ]; then # what aapt v1 can't read
                find "$d/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
                    -e '/<attr [^>]*name="android:/s/ format="[^"]*"//' {} +
                find "$d/res" -path '*/res/values*' -prune -o -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
            fi
        fi
        for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -e "$j" ]; then unzip -q -o "$j" -d "$2"; fi; done
    done
}
unpack $T/aars/main $T/classes
unpack $T/aars/test $T/test-classes
res=(-S src/main/res); pkgs=()
for d in $T/aars/main/*/*/; do
    [ -d "$d/res" ] && res+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ -d "$d/res" ] && pkgs+=("$p")
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" "${assets[@]}" -J $T/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.pellania.vectorassetcreator
P
