#!/usr/bin/env bash
set -eu
cd "$(dirname "$0")"
[ -x /usr/bin/aapt2 ] || { apt-get update -q && apt-get install -yq aapt ivy; }
java -jar /usr/share/java/ivy.jar -ivy ivy.xml -retrieve "build/lib/[artifact]-[revision].[ext]"
cp=$(ls build/lib/*.jar | tr '\n' :) pk=
for a in build/lib/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  [ -d $d/res ] && aapt2 compile --dir $d/res -o $d.zip
  pk=$pk:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -d'"' -f2)
  [ -f $d/classes.jar ] && cp=$cp$d/classes.jar:
done
aapt2 compile --dir src/main/res -o build/res.zip
aapt2 link -o build/app.apk -I build/lib/android-all-*.jar --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay build/lib/*.zip build/res.zip --java build/gen --extra-packages ${pk#:}
rm build/gen/com/solretra/R.java
java -cp $cp org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -cp $cp -d build/classes src/main/java src/test/java
javac -cp build/classes:$cp -d build/classes $(find src/main/java build/gen -name '*.java')
java -cp build/classes:src/test/resources:$cp org.junit.runner.JUnitCore com.solretra.MainActivityTest
