#!/bin/bash
# Unpacks the AAR dependencies (classes onto the class path, res for aapt) and runs Debian's aapt once:
# it makes R for the app and every library package, and target/app.ap_ for Robolectric.
set -e
base="$1"; target="$2"
rm -rf "$target/aar"; mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_args=(); packages=(com.lsp com.zensatra.lib com.hyphenate.easeui)
unpack() { # dir-of-aars classes-dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="$target/aar/$(basename "$aar" .aar)"
    unzip -qqo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d "$2" -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qqo "$j" -d "$2" -x 'META-INF/*'; done
    # support-compat is there for grantor's and appcompat's classes only, and its resources repeat androidx core's
    if [ -d "$d/res" ] && [ "$3" = main ] && [[ "$d" != */support-compat-* ]]; then
      find "$d/res" -name '*.xml' -exec sed -i -E 's|<id name="([^"]+)"\s*/>|<item type="id" name="\1"/>|g; /<attr name="android:lStar"\s*\/>/d' {} +
      res_args+=(-S "$d/res")
    fi
    if [ "$3" = main ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && packages+=("$p")
    fi
  done
}
unpack "$target/aar-files" "$target/classes" main
unpack "$target/test-aar-files" "$target/test-classes" test
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/app.ap_"
