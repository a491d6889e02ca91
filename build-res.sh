#!/usr/bin/env bash
# Called by Maven (generate-sources). Unpacks the AAR dependencies listed in target/aars.txt into
# target/classes, runs Debian's aapt for R.java and the resource APK, and writes what the tests
# need: Robolectric's test_config.properties, and the stub server's certificate and hosts file.
set -euo pipefail
t=target gen=target/generated-sources/r srv=target/stub-server
rm -rf "$gen" && mkdir -p "$gen" $t/classes $t/test-classes/com/android/tools $srv
res=() pkgs=()
for aar in $(tr ':' ' ' < $t/aars.txt); do
  d=$t/aars/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -x 'META-INF/*' -d $t/classes; done
    # aapt v1 reads ids only as <item type="id" .../>
    [ -d "$d/res" ] && find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
  fi
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    res+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F $t/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.miratra.geomecanica\n' \
  "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties

# The app's server hosts resolve to this machine; the stub server's certificate names them.
hosts="geologia.example app.example geo.example"
echo "127.0.0.1 localhost $hosts" > $srv/hosts
[ -f $srv/keystore.p12 ] || keytool -genkeypair -keystore $srv/keystore.p12 -storetype PKCS12 -storepass changeit \
  -alias stub -keyalg RSA -validity 3650 -dname CN=geologia.example -ext "SAN=$(printf 'dns:%s,' $hosts | sed 's/,$//')" 2>/dev/null
