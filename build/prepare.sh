#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AARs, runs aapt over the app's and the
# AARs' resources, and mirrors the sources that are in the build into target/sources.
# Usage: prepare.sh path/to/pom.xml
set -euo pipefail
BASE=$(cd "$(dirname "$1")" && pwd)
T="$BASE/target"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes" "$T/aar" "$T/generated-sources/r"

# 1. AARs: classes.jar (and libs/*.jar) into the class path, res/ and package for aapt.
RES_ARGS=()
PACKAGES="com.dallevex.mtp.upgrade:com.dallevex.commonlib:com.dallevex.hybrid.webview:com.dallevex.hybrid.flutter:com.dallevex.mtp.downloader:domi.huya.com.imui"
while IFS= read -r aar; do
  rel=${aar#"$T/aars/"}
  name=$(dirname "$(dirname "$rel")" | tr '/' '.')
  dir="$T/aar/$name"
  out="$T/classes"
  case "$aar" in */androidx/test/*|*/org/robolectric/*) out="$T/test-classes" ;; esac
  if [ ! -f "$out/.unpacked-$name" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    touch "$out/.unpacked-$name"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [ "$out" = "$T/classes" ]; then
    RES_ARGS+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    PACKAGES="$PACKAGES:$pkg"
  fi
done < <(find "$T/aars" -name '*.aar' | sort)

# 2. aapt: R classes for the app and every package that reads them, and the resource package.
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
rm -rf "$T/r.new.$$" && mkdir -p "$T/r.new.$$"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" "${ASSETS[@]}" -I "$FRAMEWORK" \
  --extra-packages "$PACKAGES" -J "$T/r.new.$$" -F "$T/resources.ap_"
rm -rf "$T/generated-sources/r" && mv "$T/r.new.$$" "$T/generated-sources/r"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.dallevex.domi
PROPS

# 3. The sources in the build: src/main/java, stubs/ and the R classes, less the exclude list.
python3 - "$BASE" "$T" <<'PY'
import os, re, shutil, sys, fnmatch
base, t = sys.argv[1], sys.argv[2]
pom = open(os.path.join(base, "pom.xml"), encoding="utf-8").read()
block = pom.split("<!-- EXCLUDES-BEGIN -->")[1].split("<!-- EXCLUDES-END -->")[0]
patterns = re.findall(r"<exclude>([^<]+)</exclude>", block)
def excluded(rel):
    for p in patterns:
        if p.endswith("/**") and rel.startswith(p[:-2]):
            return True
        if rel == p or fnmatch.fnmatchcase(rel, p):
            return True
    return False
dest = os.path.join(t, "sources")
shutil.rmtree(dest, ignore_errors=True)
for root in ("src/main/java", "stubs", "target/generated-sources/r"):
    top = os.path.join(base, root)
    for dirpath, _, files in os.walk(top):
        for f in files:
            if not f.endswith((".java", ".kt")):
                continue
            src = os.path.join(dirpath, f)
            rel = os.path.relpath(src, top)
            if excluded(rel):
                continue
            out = os.path.join(dest, rel)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            os.link(src, out)
PY

# 4. For the tests (surefire's argLine names these files): the backend stand-in's key for HTTPS,
#    its certificate as the JVM's trust store, and a hosts file that puts localhost and the upload
#    bucket's host (Store.UPLOAD_BUCKET + ".localhost") on loopback; uploaded pictures are loaded
#    back from https://domi.localhost:port/key.
if [ ! -f "$T/backend-trust.p12" ]; then
  rm -f "$T/backend-tls.p12"
  keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
    -ext SAN=dns:localhost,dns:domi.localhost -keystore "$T/backend-tls.p12" -storetype PKCS12 \
    -storepass backend -keypass backend -noprompt
  keytool -exportcert -alias backend -keystore "$T/backend-tls.p12" -storepass backend -rfc -file "$T/backend.crt"
  keytool -importcert -alias backend -file "$T/backend.crt" -keystore "$T/backend-trust.p12" \
    -storetype PKCS12 -storepass backend -noprompt
fi
printf '127.0.0.1 localhost domi.localhost\n' > "$T/test-hosts"
