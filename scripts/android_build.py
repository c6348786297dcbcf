#!/usr/bin/env python3
"""Android build step that Maven runs in generate-sources (see pom.xml).

Maven resolves the AARs but puts none of them on a class path, and there is no Android Gradle
plugin here. This script:
  1. unzips each AAR listed by dependency:build-classpath and its classes.jar (and libs/*.jar)
     into target/classes (main AARs) or target/test-classes (test-only AARs);
  2. links the app's res/ and every AAR's res/ with Debian's aapt against framework-res.apk,
     writing R.java for the app and for each library package, and target/resources.ap_;
  3. writes com/android/tools/test_config.properties, which tells Robolectric where the
     manifest and the resource apk are.
Usage: android_build.py <project dir> <framework-res.apk>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

APP_PACKAGE = 'light.meter.lux.meter.measure.illuminance'
ID_TAG = re.compile(rb'<id\s+name=')

base, framework_res = sys.argv[1], sys.argv[2]
target = os.path.join(base, 'target')
manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')


def unpack(list_file, classes_dir):
    """Unpacks the AARs named in list_file; returns (res dirs, library packages with resources)."""
    res_dirs, packages = [], []
    with open(os.path.join(target, list_file)) as f:
        aars = [p for p in f.read().strip().split(os.pathsep) if p]
    for aar in aars:
        out = os.path.join(target, 'aars', os.path.basename(aar)[:-len('.aar')])
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        jars = [os.path.join(out, 'classes.jar')]
        libs = os.path.join(out, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes_dir, [n for n in z.namelist() if n.endswith('.class')])
        res = os.path.join(out, 'res')
        if not os.path.isdir(res):
            continue
        for root, _, names in os.walk(res):
            if os.path.basename(root).startswith('values'):
                for name in names:
                    path = os.path.join(root, name)
                    with open(path, 'rb') as f:
                        text = f.read()
                    # aapt1 rejects <id name="x"/> in values files.
                    with open(path, 'wb') as f:
                        f.write(ID_TAG.sub(b'<item type="id" name=', text))
        res_dirs.append(res)
        r_txt = os.path.join(out, 'R.txt')
        if os.path.isfile(r_txt) and os.path.getsize(r_txt) > 0:
            with open(os.path.join(out, 'AndroidManifest.xml')) as f:
                packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    return res_dirs, packages


res_dirs, packages = unpack('aars-main.txt', os.path.join(target, 'classes'))
unpack('aars-test.txt', os.path.join(target, 'test-classes'))

r_dir = os.path.join(target, 'generated-sources', 'r')
os.makedirs(r_dir, exist_ok=True)
resource_apk = os.path.join(target, 'resources.ap_')
command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest,
           '-S', os.path.join(base, 'src', 'main', 'res')]
for res in res_dirs:
    command += ['-S', res]
command += ['-I', framework_res, '-J', r_dir, '-F', resource_apk]
if packages:
    command += ['--extra-packages', ':'.join(sorted(set(packages) - {APP_PACKAGE}))]
subprocess.run(command, check=True)

config_dir = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(config_dir, exist_ok=True)
with open(os.path.join(config_dir, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\n' % manifest)
    f.write('android_resource_apk=%s\n' % resource_apk)
    f.write('android_custom_package=%s\n' % APP_PACKAGE)
