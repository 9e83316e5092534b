#!/usr/bin/env bash
# Compiles every file of src/main/java and stubs/ (nothing left out) and prints how many errors
# are left: Kotlin first (kotlin-maven-plugin, profile kotlin-check), then javac over all Java
# sources with the Kotlin classes on the class path. Full listings: target/full-*.log.
set -uo pipefail
cd "$(dirname "$0")/.."
mvn -B -q generate-sources dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null || exit 1
rm -rf target/full-kotlin target/full-java; mkdir -p target/full-java
mvn -B -q -Pkotlin-check process-sources > target/full-kotlin.log 2>&1
kerr=$(grep -cE '^\[ERROR\] .*\.kt:' target/full-kotlin.log)
find src/main/java stubs target/generated-sources/r -name '*.java' 2>/dev/null > target/full-sources.txt
javac -nowarn -Xmaxerrs 1000000 -encoding UTF-8 -proc:none -d target/full-java \
  -cp "target/classes:target/full-kotlin:$(cat target/cp.txt)" @target/full-sources.txt > target/full-java.log 2>&1
jerr=$(grep -cE '\.java:[0-9]+: error:' target/full-java.log)
echo "Kotlin errors: $kerr (target/full-kotlin.log)"
echo "Java errors:   $jerr (target/full-java.log)"
echo "Files with Java errors: $(grep -oE '^[^ ]+\.java:[0-9]+: error:' target/full-java.log | cut -d: -f1 | sort -u | wc -l)"
