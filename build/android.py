#!/usr/bin/env python3
"""Android steps of the Maven build, run by pom.xml in generate-sources.

1. Unpacks each AAR's classes.jar into the class output and keeps its res/ for aapt. Debian's aapt is the
   older aapt: the AARs' values are written in its dialect first (<id> tags become <item type="id">, an
   attribute listed twice in one declare-styleable is kept once).
2. Runs aapt over src/main/AndroidManifest.xml, src/main/res, src/main/assets and the AARs' res/, writing the
   app's R and the resource apk that Robolectric reads. The app's res/ comes first, so its values win.
3. Writes R for every other package whose R the sources or an AAR read. Their nested classes extend the
   app's, so all packages share the one set of ids that aapt gave out.
4. Builds the JNI stand-ins (stubs/jni) that AppFactory and BreakJni load.
5. Writes Robolectric's test_config.properties.

Usage: android.py AAR_DIR CLASSES R_DIR TARGET APP_PACKAGE FRAMEWORK_RES JAVA_HOME
"""
import os, re, shutil, subprocess, sys, zipfile

aar_dir, classes, r_dir, target, app_pkg, framework, java_home = sys.argv[1:8]
base = os.getcwd()
res_root = os.path.join(target, 'aar-res')
os.makedirs(classes, exist_ok=True)
os.makedirs(res_root, exist_ok=True)

TYPES = ('id|string|layout|drawable|color|dimen|style|styleable|attr|anim|array|mipmap|raw|xml|integer|bool|'
         'menu|animator|plurals|font|interpolator|transition')


# The old support library beside androidx: its res/ repeats androidx core's and appcompat's under the same names, and
# aapt refuses the pair (an attribute defined twice with different formats), so only its classes and manifest are kept.
CLASSES_ONLY = ('support-compat-28.0.0.aar', 'appcompat-v7-28.0.0.aar')


def newer(a, b):
    return not os.path.exists(b) or os.path.getmtime(a) > os.path.getmtime(b)


def aapt_dialect(text, values):
    if not values:
        return text.replace('"@id/', '"@+id/')
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)

    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr name="([^"]+)"', line)
            if a and a.group(1) in seen and line.strip().endswith('/>'):
                continue
            if a:
                seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    return re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, text, flags=re.S)


packages = set()
res_dirs = []
for name in sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []:
    if not name.endswith('.aar'):
        continue
    aar = os.path.join(aar_dir, name)
    out = os.path.join(res_root, name[:-4])
    done = os.path.join(out, '.done')
    if newer(aar, done) or not os.path.exists(os.path.join(classes, '.aar-' + name)):
        shutil.rmtree(out, ignore_errors=True)
        os.makedirs(out)
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry.startswith('res/') and name not in CLASSES_ONLY or entry in ('classes.jar', 'AndroidManifest.xml'):
                    z.extract(entry, out)
        jar = os.path.join(out, 'classes.jar')
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [e for e in z.namelist() if not e.startswith('META-INF/')])
        for folder, _, files in os.walk(os.path.join(out, 'res')):
            for f in files:
                if f.endswith('.xml'):
                    p = os.path.join(folder, f)
                    with open(p, encoding='utf-8') as fh:
                        text = fh.read()
                    with open(p, 'w', encoding='utf-8') as fh:
                        fh.write(aapt_dialect(text, os.path.basename(folder).startswith('values')))
        open(done, 'w').close()
        open(os.path.join(classes, '.aar-' + name), 'w').close()
    manifest = os.path.join(out, 'AndroidManifest.xml')
    if os.path.exists(manifest):
        m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
        if m:
            packages.add(m.group(1))
    if os.path.isdir(os.path.join(out, 'res')):
        res_dirs.append(os.path.join(out, 'res'))

# Packages whose R the sources read: imported, fully qualified, or their own package's R.
imp_r = re.compile(r'^import\s+([a-zA-Z0-9_.]+)\.R(?:\.[a-zA-Z_]+)*\s*;?\s*$', re.M)
imp_whole_r = re.compile(r'^import\s+[a-zA-Z0-9_.]+\.R\s*;?\s*$', re.M)
qualified = re.compile(r'\b((?:[a-z][a-z0-9_]*\.)+)R\.(?:%s)\b' % TYPES)
bare = re.compile(r'(?:^|[^.\w])R\.(?:%s)\b' % TYPES, re.M)
package_line = re.compile(r'^package\s+([a-zA-Z0-9_.]+)', re.M)
for root in ('src/main/java', 'stubs'):
    for folder, _, files in os.walk(root):
        for f in files:
            if not f.endswith(('.java', '.kt')):
                continue
            path = os.path.join(folder, f)
            if f == 'R.java':
                packages.add(os.path.relpath(folder, root).replace(os.sep, '.'))
                continue
            text = open(path, encoding='utf-8', errors='replace').read()
            if 'R.' not in text:
                continue
            packages.update(imp_r.findall(text))
            packages.update(q.rstrip('.') for q in qualified.findall(text))
            if bare.search(text) and not imp_whole_r.search(text):
                m = package_line.search(text)
                if m:
                    packages.add(m.group(1))
# The framework's packages have their own R; the old support library's AARs (android.support.*) read theirs from here.
packages = {p for p in packages if p != app_pkg and p != 'android'
            and (not p.startswith('android.') or p.startswith('android.support.'))}

# The app's resources.
app_path = app_pkg.replace('.', '/')
stamp = os.path.join(target, 'aapt.stamp')
inputs = ['src/main/AndroidManifest.xml', 'src/main/res', 'src/main/assets'] + res_dirs


def latest(paths):
    t = 0
    for p in paths:
        if os.path.isfile(p):
            t = max(t, os.path.getmtime(p))
        for folder, dirs, files in os.walk(p):
            t = max([t, os.path.getmtime(folder)] + [os.path.getmtime(os.path.join(folder, f)) for f in files])
    return t


r_app = os.path.join(target, 'r-app')
if not os.path.exists(stamp) or latest(inputs) > os.path.getmtime(stamp) \
        or not os.path.exists(os.path.join(r_app, app_path, 'R.java')):
    shutil.rmtree(r_app, ignore_errors=True)
    os.makedirs(r_app)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res']
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    cmd += ['-I', framework, '-J', r_app, '-F', os.path.join(target, 'resources.ap_')]
    subprocess.run(cmd, check=True)
    open(stamp, 'w').close()

app_r = open(os.path.join(r_app, app_path, 'R.java'), encoding='utf-8').read()
types = re.findall(r'^    public static final class (\w+) \{', app_r, re.M)
shutil.rmtree(r_dir, ignore_errors=True)
os.makedirs(os.path.join(r_dir, app_path))
with open(os.path.join(r_dir, app_path, 'R.java'), 'w', encoding='utf-8') as fh:
    fh.write(app_r.replace('public static final class ', 'public static class '))
for pkg in sorted(packages):
    os.makedirs(os.path.join(r_dir, pkg.replace('.', '/')), exist_ok=True)
    with open(os.path.join(r_dir, pkg.replace('.', '/'), 'R.java'), 'w', encoding='utf-8') as fh:
        fh.write('package %s;\n\n/** The resource ids of %s: one set, given out by aapt. */\npublic final class R {\n' % (pkg, app_pkg))
        for t in types:
            fh.write('    public static final class %s extends %s.R.%s { }\n' % (t, app_pkg, t))
        fh.write('}\n')

# Native stand-ins: apfSecurity (AppFactory.nativeBuild), breakjni-core (BreakJni's crash handler).
native = os.path.join(target, 'native')
os.makedirs(native, exist_ok=True)
for name in ('apfSecurity', 'breakjni-core'):
    so, src = os.path.join(native, 'lib%s.so' % name), 'stubs/jni/%s.c' % name
    if newer(src, so):
        subprocess.run(['gcc', '-shared', '-fPIC', '-O2', '-I' + os.path.join(java_home, 'include'),
                        '-I' + os.path.join(java_home, 'include', 'linux'), '-o', so, src], check=True)

# Robolectric reads the manifest, the resource apk and the assets from here.
os.makedirs(os.path.join(classes, 'com/android/tools'), exist_ok=True)
with open(os.path.join(classes, 'com/android/tools/test_config.properties'), 'w') as fh:
    fh.write('android_merged_manifest=%s/src/main/AndroidManifest.xml\n' % base)
    fh.write('android_resource_apk=%s\n' % os.path.abspath(os.path.join(target, 'resources.ap_')))
    fh.write('android_merged_assets=%s/src/main/assets\n' % base)
    fh.write('android_custom_package=%s\n' % app_pkg)
