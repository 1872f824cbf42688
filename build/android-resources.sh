#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources). It unpacks the AARs that Maven copied, puts
# their classes on the main classpath (test-only AARs on the test one), and compiles the app's and
# the libraries' resources with Debian's aapt into R.java files and the resource apk Robolectric reads.
# Usage: android-resources.sh <basedir> <aar dir> <classes dir> <test aar classes dir> <gen dir> <apk> <framework-res.apk>
set -euo pipefail
basedir=$1 aar_dir=$2 classes=$3 test_classes=$4 gen=$5 apk=$6 framework=$7

rm -rf "$aar_dir/unpacked" "$aar_dir/res" "$gen"
mkdir -p "$aar_dir/unpacked" "$aar_dir/res" "$classes" "$test_classes" "$gen"

# aapt v1 reads neither newer resource syntax nor the navigation type: patch staged copies only.
stage_res() {
  local from=$1 to=$2
  cp -r "$from" "$to"
  if [ -d "$to/navigation" ]; then
    mkdir -p "$to/xml" && mv "$to"/navigation/* "$to/xml/" && rmdir "$to/navigation"
  fi
  find "$to" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's/<id name=/<item type="id" name=/g' \
    -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
    -e 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g' \
    -e 's/"@id\//"@+id\//g' \
    -e 's/@navigation\//@xml\//g'
}

res_args=(-S "$aar_dir/res/00-app")
stage_res "$basedir/src/main/res" "$aar_dir/res/00-app"
packages=com.dorsalia.base
for aar in "$aar_dir"/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$aar_dir/unpacked/$name"
  unzip -qo "$aar" -d "$dir"
  dest=$test_classes
  [ -f "$aar_dir/main/$name.aar" ] && dest=$classes
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    stage_res "$dir/res" "$aar_dir/res/$name"
    res_args+=(-S "$aar_dir/res/$name")
  fi
  # Only the packages whose own classes read their R get an R class.
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -f "$dir/classes.jar" ] && unzip -p "$dir/classes.jar" | grep -ac "${package//.//}/R\\$" > /dev/null; then
    packages="$packages:$package"
  fi
done

aapt package -f -m --auto-add-overlay \
  -M "$basedir/src/main/AndroidManifest.xml" -I "$framework" \
  "${res_args[@]}" --extra-packages "$packages" -J "$gen" -F "$apk"

