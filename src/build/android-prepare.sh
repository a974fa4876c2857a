#!/usr/bin/env bash
# Does the Android steps Maven cannot do by itself. Run by exec-maven-plugin in
# generate-sources, after maven-dependency-plugin copied the AARs to
# target/aars/main (compile+runtime scope) and target/aars/test (test scope).
#
#   1. unzips every AAR to target/aar/{main,test}/<name>/ and puts the classes of its
#      classes.jar (and libs/*.jar) into target/classes (main AARs) or
#      target/test-classes (test AARs), so javac, kotlinc and surefire see them;
#   2. patches the AARs' res for Debian's aapt (v1): <id name=".."/> tags,
#      format= on android: attrs in declare-styleable, forward @id/ references;
#   3. runs aapt once over src/main/res + every AAR's res to write R.java for
#      the app package, the extra app packages and every library package
#      (same ids everywhere) into target/generated-sources/r, and the resource
#      APK target/android/resources.ap_;
#   4. writes com/android/tools/test_config.properties into target/test-classes
#      so Robolectric loads that APK and the manifest (binary resources mode);
#   5. mirrors src/main/java and stubs into target/sources (the pom's source directory) as symlinks, less the
#      maven-compiler-plugin <exclude> patterns of the pom, so that kotlinc and javac
#      compile and see the same sources (stubs/start, the start runner, builds with the tests).
#
# usage: android-prepare.sh <project.basedir> <project.build.directory> [extra:app:packages] [pom.xml]
set -euo pipefail

BASE=$1
BUILD=$2
EXTRA_APP_PACKAGES=${3:-}
POM=${4:-$1/pom.xml}

FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
AARS=$BUILD/aars
UNPACKED=$BUILD/aar
GEN=$BUILD/generated-sources/r
APK=$BUILD/android/resources.ap_
CLASSES=$BUILD/classes
TEST_CLASSES=$BUILD/test-classes

command -v "$AAPT" >/dev/null || { echo "android-prepare: '$AAPT' not found (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-prepare: $FRAMEWORK not found (apt-get install -y android-framework-res)" >&2; exit 1; }
command -v unzip >/dev/null || { echo "android-prepare: unzip not found (apt-get install -y unzip)" >&2; exit 1; }

rm -rf "$UNPACKED" "$GEN" "$(dirname "$APK")"
mkdir -p "$UNPACKED" "$GEN" "$(dirname "$APK")" "$CLASSES" "$TEST_CLASSES"

# 1. unpack AARs, extract their classes
unpack() { # <dir of .aar files> <unpack dir> <classes output dir>
  local aar name jar
  shopt -s nullglob
  for aar in "$1"/*.aar; do
    name=$(basename "$aar" .aar)
    mkdir -p "$2/$name"
    unzip -qo "$aar" -d "$2/$name"
    for jar in "$2/$name"/classes.jar "$2/$name"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qo "$jar" -d "$3"
    done
  done
  shopt -u nullglob
}
unpack "$AARS/main" "$UNPACKED/main" "$CLASSES"
unpack "$AARS/test" "$UNPACKED/test" "$TEST_CLASSES"   # test AARs: classes only, no resources

# 2. make the libraries' resources acceptable to aapt v1
shopt -s nullglob
values_xml=( "$UNPACKED"/main/*/res/values*/*.xml )
other_xml=( )
for f in "$UNPACKED"/main/*/res/*/*.xml; do case $f in */res/values*) ;; *) other_xml+=("$f");; esac; done
shopt -u nullglob
if [ ${#values_xml[@]} -gt 0 ]; then
  sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    "${values_xml[@]}"
fi
if [ ${#other_xml[@]} -gt 0 ]; then
  sed -i -E -e 's#"@id/#"@+id/#g' "${other_xml[@]}"
fi

# 3. aapt: R.java for every package + resource APK
res_args=( -S "$APP_RES" )
lib_packages=()
for dir in "$UNPACKED"/main/*/; do
  [ -d "$dir/res" ] && res_args+=( -S "$dir/res" )
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && lib_packages+=( "$pkg" )
  fi
done
extra=$(printf '%s\n' ${EXTRA_APP_PACKAGES//:/ } "${lib_packages[@]}" | sed '/^$/d' | sort -u | paste -sd: -)
asset_args=()
[ -d "$ASSETS" ] && asset_args=( -A "$ASSETS" )

"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$APK"

# 4. Robolectric build-system config (read from the test class path)
app_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$app_package
EOF
# 5. the source mirror
KSRC=$BUILD/sources
rm -rf "$KSRC"; mkdir -p "$KSRC"
mapfile -t excludes < <(sed -n 's#^[[:space:]]*<exclude>\(.*\)</exclude>[[:space:]]*$#\1#p' "$POM")
for src_root in "$BASE/src/main/java" "$BASE/stubs"; do
  [ -d "$src_root" ] || continue
  while IFS= read -r rel; do
    skip=
    for pat in "${excludes[@]}"; do
      # shellcheck disable=SC2053
      [[ $rel == $pat ]] && { skip=1; break; }
    done
    [ -n "$skip" ] && continue
    mkdir -p "$KSRC/$(dirname "$rel")"
    ln -sf "$src_root/$rel" "$KSRC/$rel"
  done < <(cd "$src_root" && find . \( -name '*.java' -o -name '*.kt' \) -not -path './start/*' | sed 's#^\./##')
done

echo "android-prepare: $(find "$GEN" -name R.java | wc -l) R.java files, $(ls "$AARS/main" | wc -l) main AARs, $(ls "$AARS/test" 2>/dev/null | wc -l) test AARs, APK $APK"
