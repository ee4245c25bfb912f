#!/bin/bash
# Makes the R classes (for the app's own packages and for every AAR with resources) and the resources file that
# Robolectric loads, with Debian's aapt against Debian's framework-res.apk.
# Usage: aapt.sh ROOT TARGET OWN_PACKAGES   (OWN_PACKAGES: colon-separated packages that import the app's R)
set -e
root=$1; target=$2; own=$3
aars=$root/aar/target/aars
args=()
pkgs=$own
for d in "$aars"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
  [ -d "$d/res" ] && args+=(-S "$d/res")
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" -A "$root/src/main/assets" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$pkgs" -J "$target/generated-sources/r" -F "$target/resources.ap_"
