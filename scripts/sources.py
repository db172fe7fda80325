#!/usr/bin/env python3
"""generate-sources step: lays the compiled source tree, target/sources, as links to every
.kt/.java file under the given roots except those named in build-excludes.txt.

usage: sources.py <repo-root> <out-dir> <source-root>...
build-excludes.txt: one path (relative to the repo root) or directory prefix a line;
'#' starts a comment. It is the build's one exclusion list; README.md says why each is out.
"""
import os, shutil, sys
root, out, roots = os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2]), sys.argv[3:]
excl = []
for line in open(os.path.join(root, 'build-excludes.txt')):
    p = line.split('#', 1)[0].strip()
    if p: excl.append(p.rstrip('/'))
def excluded(rel):
    return any(rel == e or rel.startswith(e + '/') for e in excl)
if os.path.isdir(out): shutil.rmtree(out)
n = 0
for sr in roots:
    sr = os.path.abspath(sr)
    for dp, _, fs in os.walk(sr):
        for f in fs:
            if not f.endswith(('.kt', '.java')): continue
            src = os.path.join(dp, f)
            if excluded(os.path.relpath(src, root)): continue
            dst = os.path.join(out, os.path.relpath(src, sr))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(src, dst); n += 1
print(f'sources: {n} files compiled, {len(excl)} exclusion entries')
