#!/bin/bash
# Run by Maven at process-sources: puts the AARs' classes into target/classes, links their
# resources and src/main/res into target/app.apk, and compiles the R classes.
set -e
cd target
rm -rf aar r
mkdir -p aar r classes
res=()
pkgs=()
for f in dependency/*.aar; do
    d=aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    unzip -qo "$d/classes.jar" -d classes -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d classes -x 'META-INF/*'
    done
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
        aapt2 compile --dir "$d/res" -o "$d.zip"
        res+=(-R "$d.zip")
    fi
    if [ -f "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
    fi
done
aapt2 compile --dir ../src/main/res -o app-res.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest ../src/main/AndroidManifest.xml \
    --auto-add-overlay "${res[@]}" -R app-res.zip -o app.apk --java r --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
javac -nowarn -d classes $(find r -name R.java)
