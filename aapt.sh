# Unpacks each AAR that Maven copied to target/aars: its classes go into target/classes, its res is linked
# with the app's by Debian's aapt, which writes R for the app and each library and the compiled resources.
set -e
out=target; rm -rf $out/aar $out/gen; mkdir -p $out/aar $out/gen $out/classes
S=''; P=''
for f in $out/aars/*.aar; do
  n=$(basename $f .aar); unzip -q -o -d $out/aar/$n $f
  [ -f $out/aar/$n/classes.jar ] && unzip -q -o -d $out/classes $out/aar/$n/classes.jar
  if [ -d $out/aar/$n/res ]; then
    S="$S -S $out/aar/$n/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $out/aar/$n/AndroidManifest.xml | head -1)"
  fi
done
aapt package -f -m -I /usr/share/android-framework-res/framework-res.apk -M src/main/AndroidManifest.xml \
  -S src/main/res -A src/main/assets $S --auto-add-overlay --custom-package com.prilerel.apps.ChampCalc \
  --extra-packages ${P#:} -J $out/gen -F $out/resources.ap_
