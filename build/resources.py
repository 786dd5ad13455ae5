#!/usr/bin/env python3
"""Resource step of the build (generate-sources).

Unpacks each AAR that maven-dependency-plugin copied to target/aars: its classes.jar goes into
target/classes, its res into target/aar-res (with `<id name="x"/>` rewritten to
`<item type="id" name="x"/>`, which Debian's aapt does not know). Then Debian's aapt makes R for
the app and every library package, and the resource apk that Robolectric reads, and the
test_config.properties that points Robolectric at them.

Debian's aapt predates the `navigation` resource type, so the app's res is staged first with
res/navigation/*.xml compiled as `xml` resources (and `@navigation/` references rewritten to
`@xml/`), and the app's R gets a `navigation` class that gives those ids their usual names.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
target = os.path.join(base, 'target')
aars = os.path.join(target, 'aars')
classes = os.path.join(target, 'classes')
aar_res = os.path.join(target, 'aar-res')
gen = os.path.join(target, 'generated-sources', 'r')
manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
framework = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.dalveno.seliconPlus.robiSfaPlus'

shutil.rmtree(aar_res, ignore_errors=True)
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(classes, exist_ok=True)
os.makedirs(gen, exist_ok=True)

ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*/>')
res_dirs = []
packages = []
for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
    if not name.endswith('.aar'):
        continue
    with zipfile.ZipFile(os.path.join(aars, name)) as aar:
        if 'classes.jar' in aar.namelist():
            jar_path = os.path.join(target, 'classes.jar.tmp')
            with open(jar_path, 'wb') as out:
                out.write(aar.read('classes.jar'))
            with zipfile.ZipFile(jar_path) as jar:
                for entry in jar.namelist():
                    if entry.endswith('.class'):
                        jar.extract(entry, classes)
            os.remove(jar_path)
        package = re.search(rb'package="([^"]+)"', aar.read('AndroidManifest.xml')).group(1).decode()
        res_entries = [e for e in aar.namelist() if e.startswith('res/') and not e.endswith('/')]
        if not res_entries:
            continue
        out_dir = os.path.join(aar_res, name[:-4])
        for entry in res_entries:
            data = aar.read(entry)
            if '/values' in entry and entry.endswith('.xml'):
                data = ID_TAG.sub(r'<item type="id" name="\1"/>', data.decode('utf-8')).encode('utf-8')
            path = os.path.join(out_dir, entry)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as out:
                out.write(data)
        res_dirs.append(os.path.join(out_dir, 'res'))
        if package not in packages:
            packages.append(package)

app_res = os.path.join(target, 'app-res')
shutil.rmtree(app_res, ignore_errors=True)
navigation = []
for folder, _, files in os.walk(os.path.join(base, 'src', 'main', 'res')):
    kind = os.path.basename(folder)
    for name in files:
        with open(os.path.join(folder, name), 'rb') as source:
            data = source.read()
        if name.endswith('.xml'):
            data = data.replace(b'@navigation/', b'@xml/')
        if kind == 'navigation':
            kind_out = 'xml'
            navigation.append(name[:-4])
        else:
            kind_out = kind
        os.makedirs(os.path.join(app_res, kind_out), exist_ok=True)
        with open(os.path.join(app_res, kind_out, name), 'wb') as out:
            out.write(data)

command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', gen, '-M', manifest,
           '-S', app_res]
for res in res_dirs:
    command += ['-S', res]
command += ['-I', framework, '-F', os.path.join(target, 'resources.ap_')]
if packages:
    command += ['--extra-packages', ':'.join(packages)]
subprocess.run(command, check=True)

r_java = os.path.join(gen, *APP_PACKAGE.split('.'), 'R.java')
with open(r_java) as source:
    r_text = source.read()
fields = ''.join('        public static final int %s = R.xml.%s;\n' % (n, n) for n in navigation)
r_text = r_text.rstrip().rstrip('}') + '    public static final class navigation {\n' + fields + '    }\n}\n'
with open(r_java, 'w') as out:
    out.write(r_text)

config_dir = os.path.join(classes, 'com', 'android', 'tools')
os.makedirs(config_dir, exist_ok=True)
with open(os.path.join(config_dir, 'test_config.properties'), 'w') as out:
    out.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
    out.write('android_merged_manifest=%s\n' % manifest)
    out.write('android_custom_package=%s\n' % APP_PACKAGE)
