#!/usr/bin/env bash
# ARouter's annotation processor knows a fragment only as android.app.Fragment or the old support
# library's Fragment. As Jetifier does in an AndroidX build, rewrite that class name in its classes to
# androidx.fragment.app.Fragment, and put the result in a file repository (target/jetified), as
# com.alibaba:arouter-compiler-androidx, from which kapt takes it. Run by the build after
# maven-dependency-plugin has copied the processor to target/arouter.
set -euo pipefail
T="$1/target"
out="$T/jetified/com/alibaba/arouter-compiler-androidx/1.5.2"
mkdir -p "$out"
python3 - "$T/arouter/arouter-compiler-1.5.2.jar" "$out/arouter-compiler-androidx-1.5.2.jar" <<'EOF'
import sys, zipfile
# a class file's UTF-8 constant: tag 1, two-byte length, the bytes; nothing points into the pool by offset
old = b'\x01\x00\x1fandroid.support.v4.app.Fragment'
new = b'\x01\x00\x1eandroidx.fragment.app.Fragment'
with zipfile.ZipFile(sys.argv[1]) as zin, zipfile.ZipFile(sys.argv[2], 'w', zipfile.ZIP_DEFLATED) as zout:
    for item in zin.infolist():
        data = zin.read(item.filename)
        zout.writestr(item, data.replace(old, new) if item.filename.endswith('.class') else data)
EOF
dep() { echo "<dependency><groupId>$1</groupId><artifactId>$2</artifactId><version>$3</version></dependency>"; }
cat > "$out/arouter-compiler-androidx-1.5.2.pom" <<EOF
<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>com.alibaba</groupId><artifactId>arouter-compiler-androidx</artifactId><version>1.5.2</version>
<dependencies>$(dep com.alibaba arouter-annotation 1.0.6)$(dep com.squareup javapoet 1.8.0)$(dep org.apache.commons commons-lang3 3.5)$(dep org.apache.commons commons-collections4 4.1)$(dep com.alibaba fastjson 1.2.69)</dependencies>
</project>
EOF
