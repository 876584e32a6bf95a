#!/bin/bash
# Developer aid: compiles every Java file of src/main/java, stubs/ and the generated R (no exclude
# list) into a scratch folder and writes javac's errors to the given file, so that one part's own
# errors can be read before the whole compiles. Run `mvn -B -q generate-sources` once first.
# Usage: build/javac-all.sh OUT_ERRORS_FILE [SCRATCH_DIR]
BASE=$(cd "$(dirname "$0")/.." && pwd)
OUT=${1:-/tmp/javac-errors.txt}
SCRATCH=${2:-$(mktemp -d)}
CP="$BASE/target/classes:$(tr ':' '\n' < "$BASE/target/cp.txt" | grep -v '\.aar$' | paste -sd:)"
find "$BASE/src/main/java" "$BASE/stubs" "$BASE/target/generated-sources/r" -name '*.java' 2>/dev/null > "$SCRATCH/files.txt"
javac -J-Xmx6g -nowarn -Xmaxerrs 200000 -encoding UTF-8 -proc:none -d "$SCRATCH/out" -cp "$CP" @"$SCRATCH/files.txt" > "$OUT" 2>&1
grep -c ': error:' "$OUT"
