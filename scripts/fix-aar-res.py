"""Rewrites the unpacked AAR resources into the forms aapt v1 accepts (see scripts/android-prepare.sh)."""
import os
import re
import sys
import xml.etree.ElementTree as ET

ANDROID = '{http://schemas.android.com/apk/res/android}'


def fix_values(path):
    text = open(path, encoding='utf-8').read()
    # <id name="x"/> is a newer short form of <item type="id" name="x"/>
    fixed = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    if '<declare-styleable' in fixed:
        fixed = re.sub(r'<declare-styleable\b.*?</declare-styleable>', fix_styleable, fixed, flags=re.S)
    if fixed != text:
        open(path, 'w', encoding='utf-8').write(fixed)


def fix_styleable(match):
    seen = set()
    out = []
    for line in re.split(r'(?=<attr\b)', match.group(0)):
        m = re.match(r'<attr\b[^>]*?\sname="([^"]+)"', line)
        if m:
            name = m.group(1)
            if name in seen:
                # keep the first of duplicate attrs: drop this one (self-closing or with a body)
                rest = re.sub(r'^<attr\b[^>]*/>|^<attr\b.*?</attr>', '', line, count=1, flags=re.S)
                out.append(rest)
                continue
            seen.add(name)
            if name.startswith('android:'):
                line = re.sub(r'^(<attr\b[^>]*?)\s+format="[^"]*"', r'\1', line)
        out.append(line)
    return ''.join(out)


def fix_layout(path):
    text = open(path, encoding='utf-8').read()
    # forward @id/x references: declare them where they are used
    fixed = re.sub(r'"@id/', '"@+id/', text)
    if fixed != text:
        open(path, 'w', encoding='utf-8').write(fixed)


for root, dirs, files in os.walk(sys.argv[1]):
    folder = os.path.basename(root)
    for f in files:
        if not f.endswith('.xml'):
            continue
        p = os.path.join(root, f)
        if folder.startswith('values'):
            fix_values(p)
        elif folder.startswith('layout'):
            fix_layout(p)
