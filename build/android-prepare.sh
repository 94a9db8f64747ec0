#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unpacks the AARs that dependency:copy-dependencies
# put in target/aars and target/test-aars, puts their classes on the class paths, and lets Debian's aapt
# make every R.java and the resource APK that Robolectric reads.
set -euo pipefail
T=${1:-target}
FRAMEWORK=${2:-/usr/share/android-framework-res/framework-res.apk}
B=$(cd "$(dirname "$0")/.." && pwd)
cd "$B"
mkdir -p "$T" && T=$(cd "$T" && pwd)
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

name() { # a unique folder name for an AAR: its path in the repository layout
    local r=${1#$T/*aars/}
    echo "${r//\//_}" | sed 's/\.aar$//'
}
unpack() { # aar file, class output folder
    local n d
    d="$T/aar/$(name "$1")"
    mkdir -p "$d"
    (cd "$d" && jar xf "$1")
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && (cd "$2" && jar xf "$j")
    done
    rm -rf "$2/META-INF"
}
for a in $(find "$T/aars" -name '*.aar' | sort); do unpack "$a" "$T/classes"; done
for a in $(find "$T/test-aars" -name '*.aar' 2>/dev/null | sort); do unpack "$a" "$T/test-classes"; done

res=(-S src/main/res)
pkgs=com.tn.omg.common:com.wuxiaolong.module1:com.wuxiaolong.module2
for d in $(find "$T/aars" -name '*.aar' | sort); do
    n=$(name "$d")
    [ -d "$T/aar/$n/res" ] && res+=(-S "$T/aar/$n/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/aar/$n/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" -A src/main/assets \
    "${res[@]}" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$pkgs"
