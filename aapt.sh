#!/bin/sh
# Unpacks the AARs; aapt writes R and target/res.apk.
cd target; mkdir -p gen
for a in dependency/*.aar; do
  d=$a.x; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] || continue
  sed -i 's/<id name=/<item type="id" name=/' $d/res/values/values.xml 2>/dev/null
  R="$R -S $d/res" P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m -J gen -M ../src/main/AndroidManifest.xml -S ../src/main/res $R --auto-add-overlay \
  --extra-packages ${P#:} -I /usr/share/android-framework-res/framework-res.apk -F res.apk
