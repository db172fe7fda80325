#!/usr/bin/env python3
"""generate-sources step: merge app + AAR resources with aapt (v1) and generate R.java.

usage: aapt_res.py <classpath-file> <build-dir> <manifest> <res-dir>[,<res-dir>...]
env:   ANDROID_ALL_JAR  the android-all jar (real ids of framework attrs newer than framework-res)
  - every class-path jar with a sibling .aar in the local repository is an AAR; its res/ is
    copied to <build>/aars/<a>-<v>/res and pre-processed for aapt1 + framework-res API 29:
      * android:<attr> unknown to framework-res (e.g. android:lStar) removed (items, attributes,
        declare-styleable entries, ?android: refs -> @null);
      * @android:<type>/<name> unknown to framework-res -> #ff000000 / 0dp / @null;
      * AAPT2-only forms rewritten: <macro> inlined, <id name=../> -> <item type="id">, forward
        "@id/x" -> "@+id/x" in non-values XML, "30%" dimens -> format="fraction" items,
        duplicate attrs in one declare-styleable dropped, format= on framework attrs dropped;
      * '$'-named files (AAPT2-extracted inline resources) dropped, refs to them -> @null.
  - aapt package -f -m --no-crunch --auto-add-overlay -M <manifest> -I framework-res.apk
      -S <app res> -S <each AAR res> -J <gen> -F <build>/resources.ap_ --output-text-symbols <build>
  - R.java for the app package (all symbols) and for each AAR package (only the symbols of the
    AAR's own R.txt, ids from the merged table), like the Android Gradle plugin does; the same for
    a stand-in library, from a '<package>.R.txt' beside a res dir (e.g. stubs/); framework
    attrs stripped above are put back into styleable arrays with their real ids.
  - writes <build>/test-classes/com/android/tools/test_config.properties for Robolectric.
"""
import os, re, sys, zipfile, shutil, subprocess
FRAMEWORK = os.environ.get('AAPT_FRAMEWORK', '/usr/share/android-framework-res/framework-res.apk')
cpfile, build, manifest, resdirs = sys.argv[1], os.path.abspath(sys.argv[2]), os.path.abspath(sys.argv[3]), sys.argv[4].split(',')
aars_dir = os.path.join(build, 'aars'); gen = os.path.join(build, 'generated-sources', 'r')

_dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
KNOWN = set(re.findall(r' android:attr/(\w+):', _dump))
KNOWN_RES = set(re.findall(r' android:(\w+/\w+):', _dump))
FALLBACK = {'color': '#ff000000', 'dimen': '0dp', 'integer': '0', 'bool': 'false'}
def fix_framework_refs(text):
    # @android:color/system_accent1_100 etc. (newer than the framework-res in use) -> neutral stand-in
    def rep(m):
        t, n = m.group(1), m.group(2)
        if f'{t}/{n}' in KNOWN_RES: return m.group(0)
        return FALLBACK.get(t, '@null')
    return re.sub(r'@\*?android:(\w+)/(\w+)', rep, text)

def unknown(name): return name not in KNOWN
def strip_xml(text):
    # <item name="android:foo">...</item>  and  <attr name="android:foo"/> / <attr name="android:foo" ...>...</attr>
    text = re.sub(r'<item\s+name="android:(?:attr/)?(?P<n>\w+)"[^>]*?(/>|>.*?</item>)', lambda m: '' if unknown(m.group('n')) else m.group(0), text, flags=re.S)
    text = re.sub(r'<attr\s+name="android:(?P<n>\w+)"[^>]*?(/>|>.*?</attr>)', lambda m: '' if unknown(m.group('n')) else m.group(0), text, flags=re.S)
    # attributes android:foo="..." on elements (layouts, drawables, colors, xml)
    text = re.sub(r'\s+android:(?P<n>\w+)="[^"]*"', lambda m: '' if unknown(m.group('n')) else m.group(0), text)
    # references ?android:attr/foo  ?android:foo
    text = re.sub(r'\?android:(?:attr/)?(?P<n>\w+)', lambda m: m.group(0) if not unknown(m.group('n')) else '@null', text)
    return text

def aapt1_values(text):
    # AAPT2-only forms -> aapt1 forms
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    # duplicate <attr> entries inside one declare-styleable (aapt1 rejects them)
    def dedupe(m):
        seen = set()
        def one(a):
            n = a.group(1)
            if n in seen: return ''
            seen.add(n); return a.group(0)
        return re.sub(r'<attr\s+name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', one, m.group(0), flags=re.S)
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, text, flags=re.S)
    # percentage dimens (AAPT2 accepts, aapt1 wants an explicit fraction format)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([\d.]+%p?)\s*</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    # a library may not re-declare the format of a framework attr (aapt1: "already defined")
    return re.sub(r'<attr\s+format="[^"]*"\s+name="(android:\w+)"', r'<attr name="\1"', text)

MACROS = {}
def take_macros(text):
    # <macro name="x">value</macro> is an AAPT2 compile-time alias: record and remove
    for n, v in re.findall(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', text, flags=re.S):
        MACROS[n] = v.strip()
    return re.sub(r'\s*<macro\s+name="[^"]+"\s*>.*?</macro>', '', text, flags=re.S)

aars, pkgs, lib_rtxt = [], [], []
for jar in open(cpfile).read().strip().split(os.pathsep):
    aar = jar[:-4] + '.aar'
    if not jar.endswith('.jar') or not os.path.exists(aar): continue
    name = os.path.basename(jar)[:-4]
    dst = os.path.join(aars_dir, name)
    with zipfile.ZipFile(aar) as z:
        man = z.read('AndroidManifest.xml').decode()
        pkg = re.search(r'package="([^"]+)"', man).group(1)
        resfiles = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
        if not resfiles: continue
        if os.path.isdir(dst): shutil.rmtree(dst)
        dropped = []
        for n in resfiles:
            d = n.split('/')[1]; base = os.path.basename(n)
            if base.startswith('$'):
                dropped.append(n); continue
            p = os.path.join(dst, n); os.makedirs(os.path.dirname(p), exist_ok=True)
            data = z.read(n)
            if n.endswith('.xml'):
                text = fix_framework_refs(strip_xml(data.decode('utf-8')))
                if d.startswith('values'): text = aapt1_values(take_macros(text))
                else: text = text.replace('"@id/', '"@+id/')  # aapt1 needs forward id refs declared
                data = text.encode('utf-8')
                data = re.sub(rb'@(drawable|anim|animator|color|xml)/\$[\w$]+', b'@null', data)
            open(p, 'wb').write(data)
        if 'R.txt' in z.namelist(): open(os.path.join(dst, 'R.txt'), 'wb').write(z.read('R.txt'))
    aars.append(os.path.join(dst, 'res')); pkgs.append(pkg); lib_rtxt.append((pkg, os.path.join(dst, 'R.txt')))
pkgs = sorted(set(pkgs))
# substitute @macro/x references (macros may refer to other macros)
def demacro(t):
    for _ in range(5):
        t2 = re.sub(r'@macro/([\w.]+)', lambda m: MACROS.get(m.group(1), '@null'), t)
        if t2 == t: break
        t = t2
    return t
if MACROS:
    for r in aars:
        for dp, _, fs in os.walk(r):
            for f in fs:
                if not f.endswith('.xml'): continue
                p = os.path.join(dp, f); t = open(p, encoding='utf-8').read()
                if '@macro/' in t: open(p, 'w', encoding='utf-8').write(demacro(t))
cmd = ['aapt', 'package', '-f', '-m', '--no-crunch', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
       '-I', FRAMEWORK, '-J', gen, '-F', os.path.join(build, 'resources.ap_'), '--output-text-symbols', build]
for r in resdirs:
    if os.path.isdir(r): cmd += ['-S', r]
for r in aars: cmd += ['-S', r]
if os.path.isdir(os.path.join(os.path.dirname(manifest), 'assets')): cmd += ['-A', os.path.join(os.path.dirname(manifest), 'assets')]  # Robolectric reads assets from the .ap_
# R for the AAR packages is written below from each AAR's R.txt (its own symbols only, as the
# Android Gradle plugin does); --extra-packages would give every package a full copy of the
# app's R (69 x 2.8 MB of Java here: 26 s in aapt and most of the compile time).
if os.path.isdir(gen): shutil.rmtree(gen)
os.makedirs(gen, exist_ok=True)
open(os.path.join(build, 'aapt-cmd.txt'), 'w').write(' '.join(cmd) + '\n')
r = subprocess.run(cmd, capture_output=True, text=True)
sys.stderr.write(r.stderr[-20000:])
if r.returncode != 0: sys.exit('aapt failed (%d)' % r.returncode)
app_pkg = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
# final ids from the merged table
ids = {}; children = {}; cur = None
for l in open(os.path.join(build, 'R.txt')):
    m = re.match(r'(int\[\]|int) (\w+) (\w+) (.*)', l.strip())
    if not m: continue
    ids[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
    if m.group(1) == 'int[]': cur = m.group(3); children[cur] = []
    elif m.group(2) == 'styleable' and cur: children[cur].append(m.group(3))

# Framework attrs newer than framework-res (e.g. android:lStar) were stripped for aapt1, but
# library code still reads R.styleable.<X>_android_<attr> (core's ColorStateListInflaterCompat).
# Put them back into the styleable arrays with their real ids from the android-all jar.
def framework_attr_ids():
    jar = os.environ.get('ANDROID_ALL_JAR')
    if not jar or not os.path.exists(jar): return {}
    out = subprocess.run(['javap', '-constants', '-cp', jar, 'android.R$attr'], capture_output=True, text=True).stdout
    return {n: int(v) for n, v in re.findall(r'int (\w+) = (-?\d+);', out)}
wanted = {}
for pkg, rtxt in lib_rtxt:
    if not os.path.exists(rtxt): continue
    for l in open(rtxt):
        p = l.split()
        if len(p) >= 3 and p[0] == 'int' and p[1] == 'styleable' and ('styleable', p[2]) not in ids and '_android_' in p[2]:
            i = p[2].rfind('_android_'); x, a = p[2][:i], p[2][i + 9:]
            if ('styleable', x) in ids and a not in KNOWN: wanted.setdefault(x, set()).add(a)
if wanted:
    fw = framework_attr_ids()
    for x, attrs in wanted.items():
        arr = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', ids[('styleable', x)][1])]
        old = {c: arr[int(ids[('styleable', c)][1])] for c in children.get(x, [])}
        for a in attrs:
            if a in fw: old[f'{x}_android_{a}'] = fw[a]
        new = sorted(set(arr) | set(old.values()))
        ids[('styleable', x)] = ('int[]', '{ ' + ', '.join('0x%08x' % v for v in new) + ' }')
        for c, v in old.items(): ids[('styleable', c)] = ('int', str(new.index(v)))
        children[x] = list(old)
    print('aapt_res: restored framework attrs in styleables:', {x: sorted(a) for x, a in wanted.items()})
def write_r(pkg, entries):
    bytype = {}
    for t, n in entries:
        if (t, n) in ids: bytype.setdefault(t, []).append(n)
    out = [f'/* generated by aapt_res.py from R.txt */\npackage {pkg};\n\npublic final class R {{']
    for t in sorted(bytype):
        out.append(f'  public static final class {t} {{')
        for n in sorted(set(bytype[t])):
            jt, v = ids[(t, n)]
            out.append(f'    public static final {jt} {n} = {v};' if jt == 'int' else f'    public static final int[] {n} = {v};')
        out.append('  }')
    out.append('}\n')
    d = os.path.join(gen, *pkg.split('.')); os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w').write('\n'.join(out))
for pkg, rtxt in lib_rtxt:
    if pkg == app_pkg or not os.path.exists(rtxt): continue
    ents = [tuple(l.split()[1:3]) for l in open(rtxt) if l.strip()]
    write_r(pkg, ents)
write_r(app_pkg, list(ids))
# a stand-in library's R: <pkg>.R.txt beside a res dir (e.g. stubs/), one 'type name' a line, '#' comments
for r in resdirs:
    for f in sorted(os.listdir(os.path.dirname(os.path.abspath(r)))):
        if f.endswith('.R.txt') and os.path.isdir(r):
            p = os.path.join(os.path.dirname(os.path.abspath(r)), f)
            write_r(f[:-6], [tuple(l.split()[-2:]) for l in open(p) if l.strip() and l[0] != '#'])
assets = os.path.join(os.path.dirname(manifest), 'assets')  # src/main/assets, when the app has any
if not os.path.isdir(assets): assets = os.path.join(build, 'merged-assets')
tc = os.path.join(build, 'test-classes', 'com', 'android', 'tools'); os.makedirs(tc, exist_ok=True)
open(os.path.join(tc, 'test_config.properties'), 'w').write(
    f'android_resource_apk={build}/resources.ap_\n'
    f'android_merged_manifest={manifest}\n'
    f'android_merged_assets={assets}\n'
    f'android_custom_package={app_pkg}\n')
os.makedirs(os.path.join(build, 'merged-assets'), exist_ok=True)
print(f'aapt_res: {len(aars)} AARs with resources, {len(pkgs)} R packages')
