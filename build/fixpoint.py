#!/usr/bin/env python3
"""Developer aid: works out which first-commit files still fail to compile and rewrites THE exclude
list in pom.xml (between EXCLUDES-BEGIN and EXCLUDES-END) to hold exactly those.

It compiles everything in src/main/java, stubs/ and the generated R (after `mvn -B -q
generate-sources`), with kotlinc (K2JVMCompiler from the Maven repository) for .kt files and javac
for .java files, drops every file with an error, and repeats until what is left compiles.
Usage: python3 build/fixpoint.py [--dry-run]
"""
import glob, os, re, subprocess, sys, tempfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
ROOTS = ["src/main/java", "stubs", "target/generated-sources/r"]
M2 = os.path.expanduser("~/.m2/repository")


def classpath():
    jars = [p for p in open(os.path.join(BASE, "target/cp.txt")).read().strip().split(":") if not p.endswith(".aar")]
    return [os.path.join(BASE, "target/classes")] + jars


def all_sources():
    out = {}
    for root in ROOTS:
        top = os.path.join(BASE, root)
        for d, _, files in os.walk(top):
            for f in files:
                if f.endswith((".java", ".kt")):
                    p = os.path.join(d, f)
                    out[p] = (root, os.path.relpath(p, top))
    return out


def kotlin_compiler():
    version = re.search(r"<kotlin.version>([^<]+)<", open(os.path.join(BASE, "pom.xml")).read()).group(1)
    jars = []
    for name in ("kotlin-compiler-embeddable", "kotlin-stdlib", "kotlin-script-runtime", "kotlin-reflect",
                 "kotlin-daemon-embeddable", "trove4j", "kotlinx-coroutines-core-jvm", "annotations"):
        jars += glob.glob(f"{M2}/**/{name}/**/{name}-*.jar", recursive=True)
    def newest(js):
        return sorted(js, key=lambda j: [int(x) if x.isdigit() else 0 for x in re.split(r"[.-]", os.path.basename(os.path.dirname(j)))])[-1:]
    out = []
    for name in ("kotlin-compiler-embeddable", "kotlin-stdlib", "kotlin-script-runtime", "kotlin-daemon-embeddable"):
        out += [j for j in jars if f"/{name}/{version}/" in j]
    for name in ("kotlin-reflect", "trove4j", "kotlinx-coroutines-core-jvm"):
        out += newest([j for j in jars if f"/{name}/" in j and "sources" not in j])
    out += [j for j in jars if "/org/jetbrains/annotations/13.0/" in j]
    return out


def errors_by_file(output, files):
    bad = set()
    for line in output.splitlines():
        m = re.match(r"^(?:e: )?(?:file://)?([^: ][^:]*\.(?:java|kt)):\d+", line)
        if m and ("error" in line or line.startswith("e: ")):
            path = os.path.normpath(os.path.join(BASE, m.group(1)))
            if path in files:
                bad.add(path)
    return bad


def main():
    srcs = all_sources()
    cp = classpath()
    excluded = set()
    tmp = tempfile.mkdtemp()
    kc = kotlin_compiler()
    for rnd in range(40):
        live = [p for p in srcs if p not in excluded]
        kts = [p for p in live if p.endswith(".kt")]
        javas = [p for p in live if p.endswith(".java")]
        kout = os.path.join(tmp, f"k{rnd}")
        bad = set()
        if kts:
            argf = os.path.join(tmp, "kargs")
            with open(argf, "w") as f:
                f.write("\n".join(["-d", kout, "-jvm-target", "17", "-nowarn", "-Xnullability-annotations=@android.annotation:ignore", "-no-stdlib", "-no-reflect",
                                   "-cp", ":".join(cp)] + live))
            r = subprocess.run(["java", "-Xmx6g", "-cp", ":".join(kc), "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
                                "@" + argf], capture_output=True, text=True, cwd=BASE)
            bad |= errors_by_file(r.stdout + r.stderr, set(kts) | set(javas))
            bad = {b for b in bad if b.endswith(".kt")}
        if not bad:
            argf = os.path.join(tmp, "jargs")
            with open(argf, "w") as f:
                f.write("\n".join(javas))
            r = subprocess.run(["javac", "-J-Xmx6g", "-nowarn", "-proc:none", "-encoding", "UTF-8", "-Xmaxerrs", "1000000",
                                "-XDshould-stop.ifError=FLOW", "-d", os.path.join(tmp, f"j{rnd}"),
                                "-cp", ":".join([kout] + cp), "@" + argf], capture_output=True, text=True)
            bad = errors_by_file(r.stdout + r.stderr, set(javas))
        print(f"round {rnd}: {len(live)} files, {len(bad)} with errors", flush=True)
        if "--verbose" in sys.argv:
            for b in sorted(bad):
                print("   ", os.path.relpath(b, BASE), flush=True)
        if not bad:
            break
        excluded |= bad
    first = set(subprocess.run(["git", "-C", BASE, "ls-tree", "-r", "--name-only", subprocess.run(
        ["git", "-C", BASE, "rev-list", "--max-parents=0", "HEAD"], capture_output=True, text=True).stdout.split()[-1]],
        capture_output=True, text=True).stdout.split())
    rels = sorted(srcs[p][1] for p in excluded)
    others = [p for p in excluded if os.path.relpath(p, BASE) not in first]
    for p in sorted(others):
        print("NOT a first-commit file but fails:", os.path.relpath(p, BASE))
    with open(os.path.join(BASE, "target/excluded.txt"), "w") as f:
        f.write("\n".join(rels) + "\n")
    if "--dry-run" in sys.argv:
        return
    pom = open(os.path.join(BASE, "pom.xml")).read()
    head, rest = pom.split("<!-- EXCLUDES-BEGIN -->")
    _, tail = rest.split("<!-- EXCLUDES-END -->")
    body = "".join(f"\n            <exclude>{r}</exclude>" for r in rels)
    open(os.path.join(BASE, "pom.xml"), "w").write(head + "<!-- EXCLUDES-BEGIN -->" + body + "\n            <!-- EXCLUDES-END -->" + tail)
    print(f"{len(rels)} files excluded")


if __name__ == "__main__":
    main()
