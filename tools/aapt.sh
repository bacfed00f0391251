#!/usr/bin/env bash
# Called by the build as tools/aapt.sh <target dir>. Maven cannot put an AAR on a classpath, so
# this unpacks each AAR that Maven copied into <target>/aar (compile scope) and <target>/aar-test
# (test scope) and puts its classes into <target>/classes or <target>/test-classes. Then Debian's
# aapt makes R and the resource package from the app's resources and those of every AAR.
set -euo pipefail
target=$(cd "$1" && pwd)
args=() packages=()
for scope in aar:classes aar-test:test-classes; do
  mkdir -p "$target/${scope#*:}"
  for aar in "$target/${scope%:*}"/*.aar; do
    dir=${aar%.aar}
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$target/${scope#*:}" && jar xf "$jar")
    done
    [ "$scope" = aar:classes ] || continue
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  done
done
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/pythonfoundationlearning.ap_"
