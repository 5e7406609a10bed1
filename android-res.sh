#!/usr/bin/env bash
# Runs in generate-sources (from maven-antrun-plugin). Args: <basedir> <build dir>
#  1. explodes target/aar/{main,test}/*.aar and unzips each classes.jar (+ libs/*.jar)
#     into target/classes (compile-scope AARs) or target/test-classes (test-scope AARs);
#  2. runs Debian's aapt over src/main/res + every AAR's res/ to write R.java for the app
#     package and every library package, and the compiled resources target/resources.ap_;
#  3. writes com/android/tools/test_config.properties so Robolectric finds manifest + resources.
set -euo pipefail
base=$(cd "$1" && pwd); out=$(mkdir -p "$2" && cd "$2" && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw missing: apt-get install android-framework-res" >&2; exit 1; }

exp=$out/aar-exploded
rm -rf "$exp"
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r"
for scope in main test; do
  [ -d "$out/aar/$scope" ] || continue
  if [ "$scope" = main ]; then dest=$out/classes; else dest=$out/test-classes; fi
  for f in "$out/aar/$scope"/*.aar; do
    d=$exp/$scope/$(basename "$f" .aar)
    mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$dest"
    done
  done
  # the libraries' Kotlin module files are of newer Kotlin versions, which kotlinc 1.3 cannot read
  rm -f "$dest"/META-INF/*.kotlin_module
done

# Library res dirs, highest level first (aapt: first -S wins). A library's R.txt lists its own
# symbols and those of its dependencies, so a longer R.txt means a library that sits higher.
res_args=(-S "$base/src/main/res")
pkgs=()
while read -r _ d; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  # the libraries' assets, e.g. ThreeTenABP's time-zone data
  [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ] && res_args+=(-A "$d/assets")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [[ " ${pkgs[*]-} " == *" $p "* ]] || pkgs+=("$p")
  fi
done < <(for d in "$exp"/main/*; do echo "$( (wc -l < "$d/R.txt") 2>/dev/null || echo 0) $d"; done | sort -k1,1nr -k2)

# the maker's libraries whose R classes the code imports: net.zenvevik.ui, net.zenvevik.fuse.databinding
pkgs+=(net.zenvevik.ui net.zenvevik.fuse.databinding)
extra=$(IFS=:; echo "${pkgs[*]}")
rm -f "$out/resources.ap_"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$fw" \
  "${res_args[@]}" \
  -J "$out/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$out/resources.ap_"

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$app_pkg
PROPS
echo "android-res.sh: R.java for $app_pkg + ${#pkgs[@]} library packages; $(( ${#res_args[@]} / 2 )) res dirs"
