# Builds target/mathxpertorg.apk: links the manifest and resources with aapt2 at the ids of R.java, then tests it.
set -e
mvn -q dependency:copy -Dartifact=org.robolectric:android-all:14-robolectric-10818077 -DoutputDirectory=target
R=src/main/java/com/example/mathxpertorg/R.java
javac -d target/classes $R
awk '{sub(/;/,"")}/class/{t=$5}/int/{n=$4;if(t=="style")sub("_",".",n);print "com.example.mathxpertorg:"t"/"n" = "$6}' $R >target/ids
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link -I target/android-all-*.jar --manifest src/main/AndroidManifest.xml --stable-ids target/ids --java target -o target/mathxpertorg.apk target/res.zip
r() { grep -o 'int [^;]*' $1 | tr -d ' ' | sort; }
p=0 f=0
[ "$(r target/com/example/mathxpertorg/R.java)" = "$(r $R)" ] && p=1 || f=1
[ "$(aapt2 dump xmltree --file AndroidManifest.xml target/mathxpertorg.apk | grep -c =@0x7f)" = 6 ] && p=$((p+1)) || f=$((f+1))
echo "$p passed, $f failed"
[ $f = 0 ]
