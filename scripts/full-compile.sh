#!/usr/bin/env bash
# Compiles every file of src/main/java and stubs/ (nothing left out) and prints how many errors
# are left: Kotlin first (kotlin-maven-plugin, into $OUT/kotlin), then javac over all Java
# sources with the Kotlin classes on the class path. Listings: $OUT/kotlin.log, $OUT/java.log.
# OUT (default target/full) lets several runs go on at once; the Maven step takes a lock.
set -uo pipefail
cd "$(dirname "$0")/.."
OUT=$(realpath -m "${OUT:-target/full}")
rm -rf "$OUT"; mkdir -p "$OUT/classes" "$OUT/kotlin"
(
  flock 9
  mvn -B -q generate-sources dependency:build-classpath -Dmdep.outputFile=target/cp.txt > "$OUT/mvn.log" 2>&1 \
    || echo "Resource step failed (see $OUT/mvn.log); using the last generated R"
  mvn -B -q -o -Dkotlin.out="$OUT/kotlin" process-sources > "$OUT/kotlin.log" 2>&1
  cp -r target/generated-sources/r "$OUT/r"; cp target/cp.txt "$OUT/cp.txt"
) 9>/tmp/full-compile.lock
kerr=$(grep -cE '^\[ERROR\] .*\.kt:' "$OUT/kotlin.log")
find src/main/java stubs "$OUT/r" -name '*.java' 2>/dev/null > "$OUT/sources.txt"
javac -nowarn -Xmaxerrs 1000000 -encoding UTF-8 -proc:none -d "$OUT/classes" \
  -cp "target/classes:$OUT/kotlin:$(cat "$OUT/cp.txt")" @"$OUT/sources.txt" > "$OUT/java.log" 2>&1
jerr=$(grep -cE '\.java:[0-9]+: error:' "$OUT/java.log")
echo "Kotlin errors: $kerr ($OUT/kotlin.log)"
echo "Java errors:   $jerr ($OUT/java.log)"
echo "Files with Java errors: $(grep -oE '^[^ ]+\.java:[0-9]+: error:' "$OUT/java.log" | cut -d: -f1 | sort -u | wc -l)"
