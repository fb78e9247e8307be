#!/usr/bin/env bash
# Compile Android resources with Debian's aapt (package `aapt`) against Debian's framework-res.apk
# (package `android-framework-res`): writes R.java for the app package and for every AAR package
# (+ EXTRA_R_PACKAGES), a resource APK with the assets, and Robolectric's test_config.properties.
# Also unpacks the AARs that maven-dependency-plugin copied to target/aars and puts their classes.jar
# (and libs/*.jar) into target/classes. Called by exec-maven-plugin in generate-sources.
# First it links src/main/java, less the files that not-compiled.txt lists, into target/app-src (the
# build's source directory).
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
T="$BASE/target"
# "--reset" (bound to initialize): forget the last build's AAR list, so that AARs of versions no longer
# in the dependency graph are not used; copy-dependencies then copies the current ones.
if [ "${2:-}" = "--reset" ]; then rm -f "$T"/aars/*.aar; exit 0; fi
FW=/usr/share/android-framework-res/framework-res.apk
GEN="$T/generated-sources/aapt"
command -v aapt >/dev/null || { echo "aapt missing: run tools/prep.sh (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$T/app-src"; mkdir -p "$T"; cp -rs "$BASE/src/main/java" "$T/app-src"
grep -v '^#' "$BASE/not-compiled.txt" | while read -r f; do [ -z "$f" ] || rm "$T/app-src/$f"; done

# unpack AARs (only when new or changed: checksum stamps)
mkdir -p "$T/classes/META-INF/aar-stamps"
for a in "$T"/aars/*.aar; do
  d="${a%.aar}"; sum=$(cksum < "$a")
  if [ "$(cat "$d/.stamp" 2>/dev/null)" != "$sum" ]; then
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && jar xf "$a")
    # AARs are built for aapt2; rewrite what Debian's aapt (v1, framework API 29) rejects:
    #   <id name="x"/>                           -> <item type="id" name="x"/>
    #   <attr format="..." name="android:foo"/>  -> <attr name="android:foo"/>   (format on a framework attr)
    #   <attr name="android:lStar"/> (API 31)    -> <attr name="android_lStar" format="float"/>
    #      (same R.styleable field name ColorStateListItem_android_lStar, so androidx.core still links)
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e '/<attr [^>]*name="android:/s# format="[^"]*"##' \
        -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' {} +
    fi
    echo "$sum" > "$d/.stamp"
  fi
  stamp="$T/classes/META-INF/aar-stamps/$(basename "$d")"   # classes.jar into target/classes, once per AAR
  if [ "$(cat "$stamp" 2>/dev/null)" != "$sum" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$T/classes" && jar xf "$j")
    done
    echo "$sum" > "$stamp"
  fi
done
rm -f "$T/classes/META-INF/MANIFEST.MF"

res=(-S "$BASE/src/main/res")          # first -S wins on conflicts: the app's own res
pkgs=()
for a in "$T"/aars/*.aar; do
  d="${a%.aar}"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -1)
  # the old support library (ARouter's runtime) is used for its classes: its resources clash with AndroidX's
  case "$p" in android.support.*|android.arch.*) continue ;; esac
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -n "$p" ] && pkgs+=("$p")
done
[ -n "${EXTRA_R_PACKAGES:-}" ] && pkgs+=(${EXTRA_R_PACKAGES//:/ })
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

rm -rf "$GEN" "$T/aapt-pass1" "$T/legacy-res"; mkdir -p "$GEN" "$T/aapt-pass1" "$T/classes/com/android/tools"
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
common=(-f -m --auto-add-overlay --no-version-vectors -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" --extra-packages "$extra")

# Top-level classes named R$<type> in src/main/java (decompiled R tables with fixed ids):
#  a) pin their ids with a generated public.xml (only names that some res/ defines: aapt rejects others)
#  b) drop the nested class <type> from that package's generated R.java (same binary name P.R$<type>)
mapfile -t legacy < <(cd "$T/app-src" && find . -name 'R$*.java' | sed 's#^\./##' | sort)
if [ ${#legacy[@]} -gt 0 ]; then
  aapt package "${common[@]}" "${res[@]}" -J "$T/aapt-pass1" --output-text-symbols "$T/aapt-pass1" >/dev/null
  mkdir -p "$T/legacy-res/values"
  for f in "${legacy[@]}"; do
    t=${f##*/R\$}; t=${t%.java}
    sed -nE 's/.*public static final int ([A-Za-z0-9_]+) *= *(0x[0-9a-fA-F]+|[0-9]+);.*/\1 \2/p' "$BASE/src/main/java/$f" |
      while read -r n v; do printf '%s %s 0x%08x\n' "$t" "$n" "$v"; done
  done | awk 'NR==FNR { if ($1=="int") def[$2" "$3]=1; next }
              (($1" "$2) in def) && !seen[$1" "$2]++ && !used[$3]++ { printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", $1, $2, $3 }' \
        "$T/aapt-pass1/R.txt" - > "$T/aapt-pass1/public.body"
  { echo '<resources>'; cat "$T/aapt-pass1/public.body"; echo '</resources>'; } > "$T/legacy-res/values/public.xml"
  res=(-S "$T/legacy-res" "${res[@]}")
  echo "aapt: pinned $(wc -l < "$T/aapt-pass1/public.body") ids from ${#legacy[@]} top-level R\$ classes"
fi

aapt package "${common[@]}" "${res[@]}" "${assets[@]}" -J "$GEN" -F "$T/resources.ap_"

for f in "${legacy[@]}"; do
  t=${f##*/R\$}; t=${t%.java}; r="$GEN/${f%/*}/R.java"
  [ -f "$r" ] && sed -i "/^    public static final class $t {/,/^    }/d" "$r"
done

cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
PROPS
echo "aapt: R.java for $(find "$GEN" -name R.java | wc -l) packages, $T/resources.ap_"
