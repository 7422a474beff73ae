#!/usr/bin/env bash
# Unpacks the AAR libraries (classes onto the class path, res for aapt), then builds R.java for
# the app and every library with resources, and the resource APK that Robolectric loads.
set -e
cd "$(dirname "$0")/.."
t=$PWD/target; mkdir -p $t/generated-sources/r $t/aar $t/classes
args=(); pkgs=()
for f in $t/aar-files/*.aar; do
  n=$(basename "$f" .aar); d=$t/aar/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; (cd "$d" && jar xf "$f" classes.jar res AndroidManifest.xml libs 2>/dev/null || true)
    [ -f "$d/classes.jar" ] && (cd $t/classes && jar xf "$d/classes.jar")
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd $t/classes && jar xf "$j"); done
    # API 29's framework lacks android:lStar
    # aapt 1 and API 29's framework: no android:lStar, <id> written as <item type="id">
    [ -d "$d/res" ] && grep -rlE 'android:lStar|<id ' "$d/res" | xargs -r sed -i -e '/android:lStar/d' -e 's/<id name="\([^"]*\)"[^>]*\/>/<item type="id" name="\1"\/>/g'
  fi
  [ -d "$d/res" ] || continue
  case $n in com.google.android.material.material|androidx.constraintlayout.constraintlayout) continue;; esac
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  args+=(-S "$d/res"); [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r --extra-packages "$extra" -F $t/resources.ap_
