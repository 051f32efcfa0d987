#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes on the
# class path (target/classes), then runs aapt over the app's and the AARs' resources: R.java for
# every package the code names, and the resource package that Robolectric reads.
# Arguments: target dir, classes dir, framework-res.apk
set -euo pipefail
target=$1; classes=$2; framework=$3
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$classes" "$target/generated-sources/r"
res_args=()
packages=(com.widget.sun.lib com.zalvania.demo.lot com.example.aiuilibrary com.lihang com.midaza.parking)
packages+=(com.bigkoo.pickerview)  # stand-ins in stubs/ that read their own R
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    # Mapbox's MapboxMap needs its native renderer: stubs/ holds a stand-in under its name
    unzip -q -o "$jar" -x 'META-INF/*' 'com/mapbox/mapboxsdk/maps/MapboxMap.class' -d "$classes" || [ $? -eq 11 ]
  done
  # androidx res clashes with the support library's; Mapbox's views are not inflated
  case "$name" in androidx.*|com.mapbox.*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" \
  -I "$framework" \
  -J "$target/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$target/app.ap_"
