#!/bin/bash
# Run by exec-maven-plugin in generate-sources, from the project directory.
# In:  target/aars.txt (the AAR files Maven resolved, ':'-separated, written by dependency:build-classpath),
#      src/main/AndroidManifest.xml, src/main/res, src/main/assets
# Out: AAR classes unpacked into target/classes, R.java files in target/generated-sources/r,
#      resources.arsc + binary manifest + res/ + assets/ in target/resources.ap_
set -euo pipefail
APP_R_PACKAGE=com.teltario.ichannel.ww
# R classes the code names whose library has no resources of its own or is a stand-in under stubs/:
# in a Gradle build each library R holds the merged resources, as aapt v1 writes every extra package
STUB_R_PACKAGES="com.just.agentweb dev.b3nedikt.reword androidx.asynclayoutinflater"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk   # API 29, from Debian's android-framework-res
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] ||
  { echo "need aapt and $FRAMEWORK: apt-get install aapt android-framework-res" >&2; exit 1; }
T=target
rm -rf "$T/aar" "$T/aar-ids" "$T/generated-sources/r" "$T/jetified"
mkdir -p "$T/aar" "$T/aar-ids/values" "$T/classes" "$T/generated-sources/r"
res=(-S src/main/res)        # first -S wins: app, then libraries in Maven's dependency order
pkgs=($STUB_R_PACKAGES)
# AARs still built on the old support library (android.support.*) are rewritten to AndroidX by Jetifier
# (AndroidX's own AARs keep android.support.* strings on purpose and are left as they are)
jet=()
for f in $(tr ':' ' ' < "$T/aars.txt"); do
  case "$f" in */repository/androidx/*) continue;; esac
  c=$T/jetcheck; rm -rf "$c"; mkdir -p "$c"
  unzip -qo "$f" classes.jar AndroidManifest.xml 'res/*' -d "$c" 2>/dev/null || true
  n=0; [ -f "$c/classes.jar" ] && n=$(unzip -p "$c/classes.jar" | grep -ac 'android/support/' || true)
  if [ "$n" != 0 ] || grep -rqs 'android\.support\.' "$c/res" "$c/AndroidManifest.xml"; then
    jet+=("$f" "$T/jetified/$(basename "$f")")
  fi
done
if [ ${#jet[@]} -gt 0 ]; then
  mkdir -p "$T/jetified"
  mvn -q -B -f src/build/jetifier-pom.xml dependency:build-classpath -Dmdep.outputFile="$PWD/$T/jetifier-cp.txt" >/dev/null
  java -cp "$(cat "$T/jetifier-cp.txt")" src/build/Jetify.java "${jet[@]}"
fi
for f in $(tr ':' ' ' < "$T/aars.txt"); do
  [ -f "$T/jetified/$(basename "$f")" ] && f=$T/jetified/$(basename "$f")
  d=$T/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
  done
  [ -d "$d/res" ] || continue
  # aapt only links against API 29: drop resource folders qualified for API 30 and above
  rm -rf "$d"/res/*-v3[0-9]
  # aapt2-only syntax that aapt v1 rejects: <id name=x/>, a format on android: attrs, <dimen>NN%</dimen>;
  # android:lStar (API 31) is unknown at API 29: a local attr keeps the R.styleable.*_android_lStar field
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
    -e 's|<attr format="[^"]*" name="(android:[^"]*)"|<attr name="\1"|g' \
    -e 's|<dimen name="([^"]*)">([^<]*%)</dimen>|<item type="dimen" name="\1">\2</item>|g' \
    -e 's|<attr name="android:lStar"\s*/>|<attr name="android_lStar" format="float"/>|g' {} +
  # <macro> (aapt2 only; material >= 1.9): put each macro's value where @macro/NAME is used
  macros=$(find "$d/res" -path '*/values/*.xml' -exec sed -n -E \
    's|.*<macro name="([^"]*)">([^<]*)</macro>.*|s#@macro/\1(["<])#\2\\1#g|p' {} +)
  [ -z "$macros" ] || find "$d/res" -name '*.xml' -exec sed -i -E -e "$macros" -e '/<macro name=/d' {} +
  res+=(-S "$d/res")
  # an R class for each library that has resources (its R.txt is not empty)
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# aapt v1 wants an id declared before a layout refers to it with @id/ (aapt2 doesn't): declare every library id
{ echo '<resources>'
  cat "$T"/aar/*/R.txt | awk '$2 == "id" { print "<item type=\"id\" name=\"" $3 "\"/>" }' | sort -u
  echo '</resources>'; } > "$T/aar-ids/values/ids.xml"
res+=(-S "$T/aar-ids")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -I "$FRAMEWORK" \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -J "$T/generated-sources/r" --custom-package "$APP_R_PACKAGE" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -F "$T/resources.ap_"
# The given sources carry copies of two library R classes (with another build's ids) that the pom
# leaves out; its exclude pattern matches the generated ones too, so these are compiled here.
given_r="androidx/cardview/R.java androidx/asynclayoutinflater/R.java"
(cd "$T/generated-sources/r" && javac -nowarn -d ../../classes $given_r && rm $given_r)
