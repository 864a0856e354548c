#!/bin/bash
# Unpacks the AARs (classes.jar into target/classes and target/test-classes, res/ for aapt)
# and makes R with Debian's aapt from src/main/res and the AARs' res/.
set -e
T="$1"
GEN="$T/generated-sources/r"
mkdir -p "$T/classes" "$T/test-classes" "$T/aar-x" "$GEN"
RES=()
PKGS=()
unpack() { # aar, classes dir, whether its res/ goes to aapt
  local a="$1" d="$T/aar-x/$(basename "$1" .aar)"
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$a" -d "$d"
  fi
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true; fi
  [ "$3" = res ] || return 0
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  local p; p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -n "$p" ]; then PKGS+=("$p"); fi
}
for a in "$T"/aar/*.aar; do unpack "$a" "$T/classes" res; done
for a in "$T"/aar-test/*.aar; do [ -f "$a" ] && unpack "$a" "$T/test-classes"; done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay \
  -J "$GEN" -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  --extra-packages "$EXTRA" \
  -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$T/resources.ap_"
