#!/usr/bin/env bash
# Makes R for the app and for every AAR that has resources, and the resource package
# (resources.ap_) that Robolectric reads, with Debian's aapt.
# Usage: aapt.sh <project root> <folder of unpacked AARs> <target folder>
set -euo pipefail
root=$1 aars=$2 target=$3
gen=$target/generated-sources/r
mkdir -p "$gen"
args=() pkgs=()
for d in "$aars"/*/; do
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        args+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay -J "$gen" -M "$root/src/main/AndroidManifest.xml" \
    -S "$root/src/main/res" "${args[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" -F "$target/resources.ap_"
