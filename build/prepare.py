#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied,
puts their classes on the class path (target/classes), rewrites the few res/ forms Debian's aapt v1
rejects, and links the app's resources with aapt into R classes and target/resources.ap_."""
import glob, os, re, shutil, subprocess, sys, zipfile

base = sys.argv[1] if len(sys.argv) > 1 else "."
target = os.path.join(base, "target")
aar_dir, classes = os.path.join(target, "aar"), os.path.join(target, "classes")
r_dir = os.path.join(target, "generated-sources", "r")
EXTRA = ["com.jallenia.ad", "com.qq.e", "com.jallenia.tools"]


def extract_jar(data, dest):
    from io import BytesIO
    with zipfile.ZipFile(BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.endswith("/") or name.startswith("META-INF/"):
                continue
            path = os.path.join(dest, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(jar.read(name))


def fix_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>[^<]*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', text)
    return re.sub(r'<macro\b[^>]*?(/>|>.*?</macro>)', '', text, flags=re.S)


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(aar_dir, name)
    stamp = os.path.join(dest, ".done")
    if os.path.exists(stamp):
        return dest
    shutil.rmtree(dest, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
        for entry in z.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                extract_jar(z.read(entry), classes)
    for xml in glob.glob(os.path.join(dest, "res", "*", "*.xml")):
        with open(xml, encoding="utf-8") as f:
            text = f.read()
        if os.path.basename(os.path.dirname(xml)).startswith("values"):
            new = fix_values(text)
        else:
            new = text.replace('"@id/', '"@+id/')
        if new != text:
            with open(xml, "w", encoding="utf-8") as f:
                f.write(new)
    open(stamp, "w").close()
    return dest


def main():
    os.makedirs(classes, exist_ok=True)
    packages, res_dirs = [], []
    for aar in sorted(glob.glob(os.path.join(target, "aar-files", "*.aar"))):
        dest = unpack(aar)
        with open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8") as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
        if os.path.isdir(os.path.join(dest, "res")):
            res_dirs += ["-S", os.path.join(dest, "res")]
    os.makedirs(r_dir, exist_ok=True)
    assets = os.path.join(base, "src", "main", "assets")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"),
           "-S", os.path.join(base, "src", "main", "res"), *res_dirs,
           *(["-A", assets] if os.path.isdir(assets) else []),
           "-I", "/usr/share/android-framework-res/framework-res.apk",
           "-J", r_dir, "--extra-packages", ":".join(sorted(set(packages)) + EXTRA),
           "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(cmd, check=True)


main()
