#!/bin/bash
# Builds the native stand-ins in stubs/native (one lib<name>.so per <name>.c) for this machine.
set -e
OUT="$1"
mkdir -p "$OUT"
JH="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
for c in stubs/native/*.c; do
  [ -f "$c" ] || continue
  n=$(basename "$c" .c)
  if [ ! -f "$OUT/lib$n.so" ] || [ "$c" -nt "$OUT/lib$n.so" ]; then
    gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -Istubs/native "$c" -o "$OUT/lib$n.so"
  fi
done
