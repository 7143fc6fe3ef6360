# Build step (run by exec-maven-plugin in generate-sources): unpacks the AARs onto the class path, links the app's and the libraries' resources with Debian's aapt into the resource APK that
# Robolectric reads, and compiles com.knock.market.R and each library's R class into target/classes.
import glob, os, re, shutil, subprocess, sys, zipfile

base = sys.argv[1]
target = os.path.join(base, "target")
framework = "/usr/share/android-framework-res/framework-res.apk"
manifest = os.path.join(base, "src/main/AndroidManifest.xml")
app_res = os.path.join(base, "src/main/res")
stamp = os.path.join(target, "resources.ap_")



def unpack(aar_dir, classes):
    libs = []
    for aar in sorted(glob.glob(os.path.join(target, aar_dir, "*.aar"))):
        out = os.path.join(target, "aar", os.path.basename(aar)[:-4])
        shutil.rmtree(out, ignore_errors=True)
        zipfile.ZipFile(aar).extractall(out)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(out + "/libs/*.jar"):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
        libs.append(out)
    return libs


def fix_res(res):
    # aapt v1 reads neither API 30+ folders nor aapt2's extensions: rewrite them as BUILD.md says.
    for d in glob.glob(res + "/*-v*"):
        m = re.search(r"-v(\d+)$", d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(d)
    macros = {}
    for f in glob.glob(res + "/values*/*.xml"):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[name] = value
    for f in glob.glob(res + "/*/*.xml"):
        text = open(f, encoding="utf-8").read()
        new = re.sub(r'<attr name="android:lStar"\s*/>', "", text)
        new = re.sub(r'\s*android:lStar="[^"]*"', "", new)
        new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", new)
        new = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
        new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', new)
        new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', new)
        if "/layout" in f:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(f, "w", encoding="utf-8").write(new)


classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")
libs = unpack("aars", classes)
unpack("test-aars", test_classes)
res_dirs = []
for lib in libs:
    if os.path.isdir(lib + "/res"):
        fix_res(lib + "/res")
        res_dirs += ["-S", lib + "/res"]

gen = os.path.join(target, "generated-sources", "r")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", framework,
                "-S", app_res] + res_dirs + ["-J", gen, "--output-text-symbols", target, "-F", stamp + ".tmp"],
               check=True)

values = {}
for line in open(os.path.join(target, "R.txt"), encoding="utf-8"):
    kind, type_, name, value = line.rstrip("\n").split(" ", 3)
    values[(type_, name)] = value
for lib in libs:
    r_txt = os.path.join(lib, "R.txt")
    if not os.path.exists(r_txt) or not os.path.getsize(r_txt):
        continue
    package = re.search(r'package="([^"]+)"', open(lib + "/AndroidManifest.xml", encoding="utf-8").read()).group(1)
    path = os.path.join(gen, *package.split("."), "R.java")
    if os.path.exists(path):
        continue
    types = {}
    for line in open(r_txt, encoding="utf-8"):
        kind, type_, name, _ = line.rstrip("\n").split(" ", 3)
        value = values.get((type_, name), "{ }" if kind == "int[]" else "0")
        if (type_, name) == ("styleable", "ColorStateListItem_android_lStar"):
            value = values.get(("styleable", "ColorStateListItem_lStar"), value)
        types.setdefault(type_, []).append("public static %s %s = %s;" % (kind, name, value))
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as out:
        out.write("package %s;\npublic final class R {\n" % package)
        for type_, fields in types.items():
            out.write("public static final class %s {\n%s\n}\n" % (type_, "\n".join(fields)))
        out.write("}\n")

sources = glob.glob(gen + "/**/R.java", recursive=True)
subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", classes] + sources, check=True)
os.makedirs(os.path.join(test_classes, "com/android/tools"), exist_ok=True)
with open(os.path.join(test_classes, "com/android/tools/test_config.properties"), "w") as out:
    out.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n"
              "android_custom_package=com.knock.market\n" % (stamp, manifest, os.path.join(base, "src/main/assets")))
os.replace(stamp + ".tmp", stamp)
