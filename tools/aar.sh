#!/bin/bash
# Called by Maven in generate-sources. Lists of AAR paths (Maven order) come from dependency:build-classpath.
# 1. unpack every AAR's classes.jar (+ libs/*.jar) into target/classes (test-only AARs: target/test-classes)
# 2. aapt2 -> target/generated-sources/r/**/R.java + target/resources.ap_, with androidx.core's
#    resource ids pinned to those of the hand-kept src/main/java/androidx/core/R.java
# 3. Robolectric's com/android/tools/test_config.properties
set -eu
T=target FW=/usr/share/android-framework-res/framework-res.apk A2=/usr/lib/android-sdk/build-tools/debian/aapt2
IFS=: read -r -a MAIN < $T/aar/main.txt || true   # (the file has no final newline)
IFS=: read -r -a ALL < $T/aar/all.txt || true
mkdir -p $T/aar/x $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
R=() P=()
for a in "${ALL[@]}"; do
  d=$T/aar/x/$(basename "$a" .aar); rm -rf "$d"; unzip -q "$a" -d "$d"
  case " ${MAIN[*]} " in *" $a "*) out=$T/classes ;; *) out=$T/test-classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $out; done
  if [ $out = $T/classes ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    $A2 compile --dir "$d/res" -o "$d.flat.zip"
    R=(-R "$d.flat.zip" "${R[@]}")   # a later -R overrides an earlier one: dependencies first
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ "$p" = androidx.core ] || P+=("$p")   # androidx.core.R is hand-kept in src/main/java
  fi
done
$A2 compile --dir src/main/res -o $T/aar/app.flat.zip
awk '/static final class/ {t=$5} /static final int [A-Za-z_0-9]+ = / && t!="styleable" {n=$5; if (t=="style") gsub("_",".",n);
  printf "com.evtetec.movielab:%s/%s = 0x%08x\n", t, n, $7+0}' src/main/java/androidx/core/R.java > $T/aar/stable-ids.txt
$A2 link -o $T/resources.ap_ -I $FW --manifest src/main/AndroidManifest.xml --auto-add-overlay "${R[@]}" -R $T/aar/app.flat.zip \
  --java $T/generated-sources/r --extra-packages "$(IFS=:; echo "${P[*]}")" --stable-ids $T/aar/stable-ids.txt
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.evtetec.movielab
PROPS
