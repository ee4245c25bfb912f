#!/usr/bin/env python3
"""Builds, and keeps out (in app/pom.xml's list) every src/main/java file with a compile error, until the build passes.
Usage: python3 app/fixpoint.py, from the project root. Prints how many files it kept out each run."""
import re, subprocess, sys, os
ROOT = os.getcwd()
POM = 'app/pom.xml'
SRC = 'src/main/java/'
GEN = ROOT + '/target/src-main/'
def read_excludes():
    p = open(POM).read()
    return set(re.findall(r'<exclude name="([^"]+)"/>', p))
def write_excludes(ex):
    p = open(POM).read()
    a = p.index('<fileset dir="${root}/src/main/java">')
    b = p.index('</fileset>', a)
    body = '<fileset dir="${root}/src/main/java">\n' + ''.join('                    <exclude name="%s"/>\n' % e for e in sorted(ex)) + '                  '
    open(POM, 'w').write(p[:a] + body + p[b:])
def find_class_file(fqn):
    parts = fqn.split('.')
    for i in range(len(parts), 0, -1):
        base = '/'.join(parts[:i])
        for ext in ('.kt', '.java'):
            if os.path.exists(GEN + base + ext):
                return base + ext
    return None
it = 0
while True:
    it += 1
    r = subprocess.run(['mvn', '-q', '-o', 'compile'], capture_output=True, text=True)
    log = r.stdout + r.stderr
    open('/tmp/fixpoint.log', 'w').write(log)
    if r.returncode == 0:
        print('build passes after', it, 'runs'); break
    bad = set()
    for m in re.finditer(re.escape(GEN) + r'([^\s:\[]+\.(?:kt|java))', log):
        bad.add(m.group(1))
    for m in re.finditer(r'class ([\w.$]+), unresolved supertypes', log):
        f = find_class_file(m.group(1))
        if f: bad.add(f)
    bad = {b for b in bad if os.path.exists(SRC + b)}
    ex = read_excludes()
    new = bad - ex
    if not new:
        print('build fails but no new file to exclude; see /tmp/fixpoint.log'); sys.exit(1)
    print('run', it, 'excluding', len(new), flush=True)
    write_excludes(ex | new)
