#!/bin/sh
# Compiles the whole tree, the files that the README lists as not yet in the build included (those out of the
# build for good stay out), and prints every error of Kotlin and Java, with paths under src/main/java.
# Kotlin compiles first; if it fails, Maven stops, and javac is then run here by hand over the Java files, without
# the Kotlin classes (so errors that only name a Kotlin class come from that).
cd "$(dirname "$0")/../.." || exit 1
out=target/whole-tree
mkdir -p $out
mvn -B -Dapp.wholeTree=true -Dmaven.test.skip=true compile > $out/mvn.log 2>&1
rc=$?
sed -n 's#target/app-src/#src/main/java/#g; /^\[ERROR\] .*\.\(kt\|java\)/,/^\[INFO\]/p' $out/mvn.log | grep -v '^\[INFO\]' | awk '!seen[$0]++'
if grep -q 'Failed to execute goal org.jetbrains.kotlin:kotlin-maven-plugin' $out/mvn.log; then
  echo "== Kotlin failed; javac over the Java files =="
  mvn -B -q dependency:build-classpath -Dmdep.outputFile=$out/cp.txt > /dev/null
  find target/app-src stubs target/generated-sources/android -name '*.java' > $out/sources.txt
  rm -rf $out/classes && mkdir -p $out/classes
  javac -proc:none -nowarn -encoding UTF-8 -Xmaxerrs 100000 -d $out/classes \
    -cp "target/classes:$(cat $out/cp.txt)" @$out/sources.txt 2>&1 | sed 's#target/app-src/#src/main/java/#g'
fi
exit $rc
