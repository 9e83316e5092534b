#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs that
# maven-dependency-plugin listed, puts their classes on the class path (target/classes, or
# target/test-classes for test-only AARs), runs Debian's aapt over src/main/res and the AARs'
# resources (R classes, compiled into target/classes, and the resource apk) and writes
# Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r

main_aars=$(tr ':' '\n' < $T/aars-main.txt | grep -v '^$' || true)
test_aars=$(tr ':' '\n' < $T/aars-test.txt | grep -v '^$' || true)

unpack() { # $1 aar, $2 class output dir
  local aar=$1 out=$2 name dir
  name=$(basename "$aar" .aar); dir=$T/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out" -x 'META-INF/*' 2>/dev/null || true
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/*' 2>/dev/null || true; done
    if [ -d "$dir/res" ]; then
      # aapt 1 rejects some newer resource forms: rewrite them in the unpacked copy.
      find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"\s*/>#<attr name="\1"/>#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"\s*/>#<attr name="\1"/>#g' {} +
      find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
}

res_args=(); pkgs="com.employee:app"
for aar in $main_aars; do
  unpack "$aar" $T/classes
  dir=$T/aar/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
  fi
done
for aar in $test_aars; do
  case " $main_aars " in *" $aar "*) ;; *) unpack "$aar" $T/test-classes ;; esac
done

# R sources and the apk are written aside and moved in only when aapt succeeds.
rm -rf $T/r.new; mkdir -p $T/r.new
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I $FRAMEWORK -J $T/r.new --extra-packages "$pkgs" \
  -F $T/resources.ap_.new
rm -rf $T/generated-sources/r; mv $T/r.new $T/generated-sources/r; mv $T/resources.ap_.new $T/resources.ap_
# The R classes are compiled here, onto the class path, so that no source filter of the main
# compile applies to them.
javac -nowarn -encoding UTF-8 -d $T/classes $(find $T/generated-sources/r -name '*.java')

mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.employee.tracker
PROPS
