#!/usr/bin/env python3
"""Build step for the Android parts that Maven cannot do alone (run by exec-maven-plugin).

1. Unpacks each AAR in target/aars (classes.jar, libs/*.jar) into target/classes.
2. Copies each AAR's res into target/aar-res, with the fixes Debian's aapt v1 needs.
3. Runs aapt over the app's res, stubs/res and the libraries' res into target/resources.apk
   (read by Robolectric) and writes the libraries' R classes to target/generated-sources/r.
"""
import glob
import os
import re
import shutil
import subprocess
import zipfile

TARGET = "target"
CLASSES = os.path.join(TARGET, "classes")
RES_OUT = os.path.join(TARGET, "aar-res")
R_OUT = os.path.join(TARGET, "generated-sources", "r")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# R classes that the first commit holds: aapt's copies are left out
KEPT_R = ["com/sydeLin/ang/R.java", "androidx/recyclerview/R.java"]


def unpack_jar(data):
    path = os.path.join(TARGET, "tmp.jar")
    with open(path, "wb") as f:
        f.write(data)
    with zipfile.ZipFile(path) as jar:
        for name in jar.namelist():
            if (name.endswith(".class") and not name.startswith("META-INF")) or name.endswith(".kotlin_module"):
                jar.extract(name, CLASSES)
    os.remove(path)


def fix_values(text):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<attr format="[^"]*"\s+(name="android:)', r"<attr \1", text)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
    return text


def copy_res(name, src):
    dest = os.path.join(RES_OUT, name)
    macros = {}
    for values in glob.glob(os.path.join(src, "values*", "*.xml")):
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(values, encoding="utf-8").read()))
    for folder in os.listdir(src):
        m = re.search(r"-v(\d+)$", folder)
        if m and int(m.group(1)) >= 30:
            continue
        for f in os.listdir(os.path.join(src, folder)):
            os.makedirs(os.path.join(dest, folder), exist_ok=True)
            path = os.path.join(src, folder, f)
            out = os.path.join(dest, folder, f)
            if f.endswith(".xml"):
                text = open(path, encoding="utf-8").read()
                text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
                if folder.startswith("values"):
                    text = fix_values(text)
                elif folder.startswith("layout"):
                    text = text.replace('"@id/', '"@+id/')
                open(out, "w", encoding="utf-8").write(text)
            else:
                shutil.copy(path, out)
    return dest


def main():
    shutil.rmtree(RES_OUT, ignore_errors=True)
    shutil.rmtree(R_OUT, ignore_errors=True)
    os.makedirs(CLASSES, exist_ok=True)
    res_dirs, packages = [], []
    for aar_path in sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar"))):
        name = os.path.basename(aar_path)[:-4]
        tmp = os.path.join(TARGET, "aar-tmp", name)
        shutil.rmtree(tmp, ignore_errors=True)
        with zipfile.ZipFile(aar_path) as aar:
            names = aar.namelist()
            for entry in names:
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    unpack_jar(aar.read(entry))
            if any(n.startswith("res/") and not n.endswith("/") for n in names):
                aar.extractall(tmp)
                res_dirs.append(copy_res(name, os.path.join(tmp, "res")))
                manifest = open(os.path.join(tmp, "AndroidManifest.xml"), encoding="utf-8").read()
                package = re.search(r'package="([^"]+)"', manifest).group(1)
                r_txt = os.path.join(tmp, "R.txt")
                if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
                    packages.append(package)
    shutil.rmtree(os.path.join(TARGET, "aar-tmp"), ignore_errors=True)
    packages.append("com.blongho.country_data")
    os.makedirs(R_OUT, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK,
           "-S", "src/main/res", "-S", "stubs/res"]
    for res in res_dirs:
        cmd += ["-S", res]
    cmd += ["-A", "src/main/assets", "--auto-add-overlay", "--no-version-vectors", "-m",
            "--extra-packages", ":".join(sorted(set(packages))),
            "-J", R_OUT, "-F", os.path.join(TARGET, "resources.apk")]
    subprocess.run(cmd, check=True)
    for kept in KEPT_R:
        os.remove(os.path.join(R_OUT, kept))
    # core's code reads ColorStateListItem_android_lStar, whose attr aapt v1 cannot link
    for r_java in glob.glob(os.path.join(R_OUT, "**", "R.java"), recursive=True):
        text = open(r_java, encoding="utf-8").read()
        if "ColorStateListItem_lStar" in text and "ColorStateListItem_android_lStar" not in text:
            text = re.sub(r"(int ColorStateListItem_lStar\s*=\s*\w+;)",
                          r"\1 public static final int ColorStateListItem_android_lStar=ColorStateListItem_lStar;", text)
            open(r_java, "w", encoding="utf-8").write(text)


if __name__ == "__main__":
    main()
