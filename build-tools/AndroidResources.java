/*
 * Builds Android resources for a plain build: main parses key=value arguments into the shared map,
 * prepares library archives, pins resource ids taken from the committed R class, links with aapt2
 * and fails when the linked ids disagree with that class, then writes library R sources and a
 * Robolectric config. Work lives under target/android and is reused across runs through marker
 * files and cached outputs, so steps whose output already exists are skipped. The binary helpers
 * rewrite a framework resource table into a form an older aapt2 can read, while the text parsers
 * read R.java, R.txt and resource XML with regular expressions.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android resource + AAR step for a Maven build (no Gradle, no Android SDK).
 * Run with: java build-tools/AndroidResources.java key=value ...
 *  1. unpacks every AAR listed in aarsMain/aarsAll (files written by dependency:build-classpath),
 *     puts their classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test-only AARs);
 *  2. writes an aapt2 --stable-ids file pinning every resource id found in the committed R.java;
 *  3. runs aapt2 (compile each res dir, link against the framework table cut out of android-all) into
 *     target/android/resources.ap_; checks the linked ids (R.txt) against the committed R.java (fails on any
 *     difference); writes an R class for every library package from the library's R.txt with the linked values
 *     (the app's own R class is never generated: the committed one is used);
 *  4. writes com/android/tools/test_config.properties for Robolectric (binary resources mode).
 */
public class AndroidResources {
  /**
   * Argument map filled once by main; frameworkAttr also reads androidAll from it, so main must
   * run before any styleable is parsed.
   */
  static Map<String, String> a = new HashMap<>();
  static Path target;

  public static void main(String[] args) throws Exception {
    // Each argument is split at its first '=', so a value may itself contain '='; an argument with
    // no '=' makes substring throw, and a repeated key keeps its last value.
    for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
    Path base = Paths.get(a.get("basedir"));
    target = base.resolve("target");
    String appPackage = a.get("package");
    Path manifest = base.resolve(a.getOrDefault("manifest", "src/main/AndroidManifest.xml"));
    Path appRes = base.resolve(a.getOrDefault("res", "src/main/res"));
    Path rJava = base.resolve(a.get("rJava"));
    Path work = target.resolve("android");
    Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
    Path genSrc = target.resolve(a.getOrDefault("genSrc", "generated-sources/aapt"));

    List<Path> aarsMain = readList(target.resolve(a.get("aarsMain")));
    List<Path> aarsAll = readList(target.resolve(a.get("aarsAll")));
    // Membership in the main list decides where an AAR's classes go and whether its resources take
    // part in linking; an AAR only in aarsAll is treated as test-only.
    Set<Path> mainSet = new HashSet<>(aarsMain);

    // 1. unpack AARs
    List<Path> libRes = new ArrayList<>();
    List<Path> libDirs = new ArrayList<>();
    for (Path aar : aarsAll) {
      boolean main = mainSet.contains(aar);
      // The unpack directory is named from the AAR file name alone, e.g. foo-1.2.aar unpacks into
      // target/android/aars/foo-1.2.
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path dir = work.resolve("aars").resolve(name);
      Path stamp = dir.resolve(".unpacked");
      Path into = main ? classes : testClasses;
      Path intoStamp = work.resolve("stamps").resolve((main ? "main-" : "test-") + name);
      // The .unpacked marker is created last, so an interrupted unpack leaves no marker and is
      // redone from a cleared directory; pruning and macro expansion happen only at that time.
      if (!Files.exists(stamp)) {
        deleteTree(dir); unzip(aar, dir, null);
        // maxResApi defaults to 29, so for example a values-v31 folder is deleted.
        dropNewerThan(dir.resolve("res"), Integer.parseInt(a.getOrDefault("maxResApi", "29")));
        expandMacros(dir.resolve("res"));
        Files.createFile(stamp);
      }
      // A separate marker per scope copies the jars only once; the marker name carries main- or
      // test-, so an AAR that moves between scopes is copied again.
      if (!Files.exists(intoStamp)) {
        Files.createDirectories(into);
        Files.createDirectories(intoStamp.getParent());
        // Passing into as servicesRoot merges META-INF/services files across jars instead of
        // overwriting them.
        if (Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), into, into);
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
          for (Path j : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) unzip(j, into, into);
        }
        Files.createFile(intoStamp);
      }
      // Test-only AARs stop here: they give classes but no resources and no R class.
      if (!main) continue;
      libDirs.add(dir);
      Path res = dir.resolve("res");
      // A res tree holding only empty directories is left out of compiling and linking.
      if (Files.isDirectory(res) && hasFiles(res)) libRes.add(res);
    }

    // 2. stable ids from the committed R.java
    List<Path> allRes = new ArrayList<>();
    // The app's res comes first, so through putIfAbsent its names win when a mangled key is
    // defined twice.
    allRes.add(appRes);
    allRes.addAll(libRes);
    Map<String, String> defined = definedResources(allRes); // "type/mangled" -> real name
    Map<String, Long> committed = parseRJava(rJava);        // "type/field" -> id
    StringBuilder ids = new StringBuilder();
    int pinned = 0; List<String> unknown = new ArrayList<>();
    for (Map.Entry<String, Long> e : committed.entrySet()) {
      String real = defined.get(e.getKey());
      // A committed field with no resource behind it is listed in the message below but gets no
      // pin.
      if (real == null) { unknown.add(e.getKey()); continue; }
      String type = e.getKey().substring(0, e.getKey().indexOf('/'));
      // Each line pins one resource, e.g. committed style/Theme_App = 0x7f0f0001 defined as
      // Theme.App becomes com.example:style/Theme.App = 0x7f0f0001 when appPackage is com.example.
      ids.append(String.format("%s:%s/%s = 0x%08x%n", appPackage, type, real, e.getValue()));
      pinned++;
    }
    Files.createDirectories(work);
    Path stableIds = work.resolve("stable-ids.txt");
    // Rewritten on every run so the pins follow the current R.java; it must exist before the link
    // below reads it.
    Files.writeString(stableIds, ids.toString());
    System.out.println("[android] pinned " + pinned + " ids from " + base.relativize(rJava)
        + (unknown.isEmpty() ? "" : "; " + unknown.size() + " not defined in any res dir (left unpinned), e.g. " + unknown.subList(0, Math.min(10, unknown.size()))));

    // framework resources to link against: android-all's resources.arsc, first package only
    // (its later "android" package chunks hold staged ids and make aapt2 find nothing)
    Path framework = a.containsKey("framework") ? Paths.get(a.get("framework")) : frameworkFromAndroidAll(Paths.get(a.get("androidAll")), work);

    // 3. aapt2: compile each res dir once (libraries cached), link everything into resources.ap_
    Path aapt2 = Paths.get(a.get("aapt2"));
    // Checked first so a missing binary gives this message rather than a process start failure.
    if (!Files.isRegularFile(aapt2)) throw new IOException(aapt2 + " not found (Debian/Ubuntu: apt-get install -y aapt)");
    // The result of setExecutable is not checked, so a file that still cannot run fails when run
    // starts it.
    if (!Files.isExecutable(aapt2)) aapt2.toFile().setExecutable(true);
    Path compiled = work.resolve("compiled");
    Files.createDirectories(compiled);
    List<Path> flats = new ArrayList<>();
    for (Path r : libRes) {
      // Compiled library output is cached by the unpacked directory name and never rebuilt while
      // the zip exists; deleting target/android/compiled forces a recompile.
      Path out = compiled.resolve(r.getParent().getFileName() + ".zip");
      if (!Files.exists(out)) run(List.of(aapt2.toString(), "compile", "--dir", r.toString(), "-o", out.toString()));
      flats.add(out);
    }
    Path appFlat = compiled.resolve("app.zip");
    // The app's resources are compiled afresh each run since they are the part being edited.
    Files.deleteIfExists(appFlat);
    run(List.of(aapt2.toString(), "compile", "--dir", appRes.toString(), "-o", appFlat.toString()));
    Path apk = work.resolve("resources.ap_");
    // --stable-ids applies the pins written above, and --output-text-symbols produces the R.txt
    // read back for the id check and for library R classes.
    List<String> cmd = new ArrayList<>(List.of(aapt2.toString(), "link", "-o", apk.toString(),
        "-I", framework.toString(), "--manifest", manifest.toString(), "--auto-add-overlay",
        "--stable-ids", stableIds.toString(), "--emit-ids", work.resolve("emitted-ids.txt").toString(),
        "--output-text-symbols", work.resolve("R.txt").toString()));
    Path assets = base.resolve("src/main/assets");
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    // overlays: the last one wins, so deepest dependency first and the app's own res last
    List<Path> rev = new ArrayList<>(flats);
    Collections.reverse(rev);
    for (Path f : rev) { cmd.add("-R"); cmd.add(f.toString()); }
    // The app's compiled res is added after every library so it overrides all of them.
    cmd.add("-R"); cmd.add(appFlat.toString());
    // Records the full link command, one argument per continued line, so it can be rerun by hand.
    Files.writeString(work.resolve("aapt2-link-command.txt"), String.join(" \\\n  ", cmd) + "\n");
    System.out.println("[android] aapt2 link: " + libRes.size() + " library res dirs");
    run(cmd);

    // the ids aapt2 gave must agree with the committed R.java
    Map<String, String> table = readRTxt(work.resolve("R.txt"));   // "type/name" -> value text
    List<String> diffs = new ArrayList<>();
    for (Map.Entry<String, Long> e : committed.entrySet()) {
      String g = table.get(e.getKey());
      // Only fields present in both are compared; a committed field absent from R.txt is not a
      // difference. Long.decode reads the hex text, e.g. 0x7f0f0001.
      if (g != null && Long.decode(g).longValue() != e.getValue()) diffs.add(String.format("%s committed 0x%08x aapt2 %s", e.getKey(), e.getValue(), g));
    }
    // Array entries hold normalized text like [0x7f010001, 0x01010000]; index fields hold plain
    // decimal text.
    Map<String, String> cs = parseStyleables(rJava);
    for (Map.Entry<String, String> e : cs.entrySet()) {
      String g = table.get("styleable/" + e.getKey());
      // Arrays compare as normalized lists, so spacing and hex versus decimal do not matter; index
      // fields compare numerically, and a name absent from R.txt counts as matching.
      boolean same = g == null || (e.getValue().startsWith("[") ? normalizeArray(g).equals(e.getValue()) : Long.decode(g).equals(Long.decode(e.getValue())));
      if (!same) diffs.add("styleable " + e.getKey() + " committed " + e.getValue() + " aapt2 " + normalizeArray(g));
    }
    // Mismatches are collected before failing, so one run lists every differing id.
    if (!diffs.isEmpty()) throw new RuntimeException("resource ids differ from " + rJava + ":\n  " + String.join("\n  ", diffs));
    System.out.println("[android] ids match the committed R.java (" + committed.size() + " fields, " + cs.size() + " styleable entries checked)");

    // R classes for the libraries: each library's R.txt names its symbols, values come from the linked table
    deleteTree(genSrc);
    int fields = 0;
    Set<String> done = new HashSet<>();
    for (Path r : libDirs) {
      String pkg = manifestPackage(r.resolve("AndroidManifest.xml"));
      Path rtxt = r.resolve("R.txt");
      // Skips a library with no manifest package, one sharing the app's package, a later library
      // with an already handled package, and one whose R.txt is missing or empty; done.add runs
      // before the R.txt checks, so such a package still counts in the printed total.
      if (pkg == null || pkg.equals(appPackage) || !done.add(pkg) || !Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
      fields += writeLibraryR(pkg, rtxt, table, genSrc);
    }
    System.out.println("[android] " + done.size() + " library R classes, " + fields + " fields");

    // 4. Robolectric build-system API
    Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Files.writeString(cfg, "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
        + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
        + "android_custom_package=" + appPackage + "\n");
  }

  /** Only when linking against an older framework (maxResApi): drop library res dirs qualified with a newer -vNN. */
  static void dropNewerThan(Path res, int api) throws IOException {
    if (!Files.isDirectory(res)) return;
    // Matches a -vNN qualifier followed by another qualifier or the end, e.g. drawable-v31 and
    // values-night-v31 give 31, while values-vi has no digits and is kept.
    Pattern v = Pattern.compile("-v(\\d+)(?:-|$)");
    try (Stream<Path> s = Files.list(res)) {
      for (Path d : s.collect(Collectors.toList())) {
        Matcher m = v.matcher(d.getFileName().toString());
        // The whole qualified folder is removed with every file in it.
        if (m.find() && Integer.parseInt(m.group(1)) > api) deleteTree(d);
      }
    }
  }

  static Path frameworkFromAndroidAll(Path androidAll, Path work) throws IOException {
    // The cache name derives from the jar name, so another android-all jar gets its own table
    // while the same jar is reused without rereading.
    Path out = work.resolve("framework-" + androidAll.getFileName().toString().replaceAll("\\.jar$", "") + "-legacy.apk");
    if (Files.exists(out)) return out;
    byte[] arsc = null;
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(androidAll)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) if (e.getName().equals("resources.arsc")) { arsc = in.readAllBytes(); break; }
    }
    if (arsc == null) throw new IOException("no resources.arsc in " + androidAll);
    java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(arsc).order(java.nio.ByteOrder.LITTLE_ENDIAN);
    // The table size sits at offset 2 for the header and offset 4 for the whole table; chunks
    // start right after the header, and end stays at the full size when no second package follows.
    int headerSize = b.getShort(2) & 0xffff, size = b.getInt(4), off = headerSize, end = size;
    boolean seenPackage = false;
    while (off < size) {
      int type = b.getShort(off) & 0xffff, chunk = b.getInt(off + 4);
      // The second package chunk marks the cut; it and everything after it are dropped.
      if (type == 0x0200) { if (seenPackage) { end = off; break; } seenPackage = true; }
      // Each chunk's size at offset 4 steps to the next chunk.
      off += chunk;
    }
    byte[] cut = Arrays.copyOf(arsc, end);
    java.nio.ByteBuffer c = java.nio.ByteBuffer.wrap(cut).order(java.nio.ByteOrder.LITTLE_ENDIAN);
    // The table size is patched to the cut length and the header field at offset 8 becomes 1,
    // matching the single package left.
    c.putInt(4, end);
    c.putInt(8, 1);
    cut = legacyArsc(cut);
    Path tmp = work.resolve("framework.tmp");
    try (ZipOutputStream z = new ZipOutputStream(Files.newOutputStream(tmp))) {
      ZipEntry ze = new ZipEntry("resources.arsc");   // stored: Debian's aapt2 warns about a compressed resources.arsc
      // A STORED entry needs size, compressed size and CRC before putNextEntry, since
      // ZipOutputStream writes them into the local header.
      ze.setMethod(ZipEntry.STORED); ze.setSize(cut.length); ze.setCompressedSize(cut.length);
      CRC32 crc = new CRC32(); crc.update(cut); ze.setCrc(crc.getValue());
      z.putNextEntry(ze);
      z.write(cut);
      z.closeEntry();
    }
    // Writing to a temporary file and moving it keeps a half-written zip from ever sitting at the
    // cached path checked above.
    Files.move(tmp, out, StandardCopyOption.REPLACE_EXISTING);
    return out;
  }

  /**
   * Older aapt2 (Debian's 2.19, Android 10's libandroidfw) cannot read two encodings that Android 14 introduced and
   * android-all 15's table uses: 16-bit entry offsets (ResTable_type FLAG_OFFSET16 = 0x02: "entry offsets overlap
   * actual entry data") and compact entries (ResTable_entry FLAG_COMPACT = 0x08). Rewrite every type chunk with
   * 32-bit offsets (or sparse, if it was sparse) and full 16-byte entries; drop the staged-alias chunk (0x0206).
   */
  static byte[] legacyArsc(byte[] arsc) throws IOException {
    java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(arsc).order(java.nio.ByteOrder.LITTLE_ENDIAN);
    // Capacity doubles the input because expanded compact entries take more room.
    ByteArrayOutputStream out = new ByteArrayOutputStream(arsc.length * 2);
    int th = b.getShort(2) & 0xffff, tsize = b.getInt(4);
    // The table header is copied unchanged; its size field is patched at the end.
    out.write(arsc, 0, th);
    for (int off = th; off < tsize; ) {
      int type = b.getShort(off) & 0xffff, size = b.getInt(off + 4);
      // Chunks other than packages are copied byte for byte.
      if (type != 0x0200) { out.write(arsc, off, size); off += size; continue; }
      int ph = b.getShort(off + 2) & 0xffff;
      ByteArrayOutputStream pkg = new ByteArrayOutputStream(size * 2);
      // Only the package header is copied here; its children are rebuilt one at a time below.
      pkg.write(arsc, off, ph);   // the header's string pool offsets stay valid: the pools come right after it
      for (int p = off + ph; p < off + size; ) {
        int t = b.getShort(p) & 0xffff, s = b.getInt(p + 4);
        if (t == 0x0201) pkg.write(legacyType(b, arsc, p));
        else if (t != 0x0206) pkg.write(arsc, p, s);
        p += s;
      }
      byte[] pb = pkg.toByteArray();
      // The package size at offset 4 must cover the rebuilt children, which can be larger than
      // before.
      java.nio.ByteBuffer.wrap(pb).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt(4, pb.length);
      out.write(pb);
      off += size;
    }
    byte[] r = out.toByteArray();
    // Likewise the table size must cover every rewritten package.
    java.nio.ByteBuffer.wrap(r).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt(4, r.length);
    return r;
  }

  static byte[] legacyType(java.nio.ByteBuffer b, byte[] arsc, int p) {
    // Reads the type chunk header relative to p: header size, flags byte at offset 9, entry count
    // at 12 and entries start at 16.
    int hs = b.getShort(p + 2) & 0xffff, flags = b.get(p + 9) & 0xff, count = b.getInt(p + 12), start = b.getInt(p + 16);
    boolean sparse = (flags & 0x01) != 0, off16 = (flags & 0x02) != 0;
    int[] index = new int[count], offs = new int[count];
    // A compact entry grows from 8 bytes to 16 and other entries copy as is, so twice the chunk
    // size plus slack is enough room.
    java.nio.ByteBuffer d = java.nio.ByteBuffer.allocate(Math.max(64, b.getInt(p + 4) * 2 + 64)).order(java.nio.ByteOrder.LITTLE_ENDIAN);
    int maxIndex = -1;
    for (int i = 0; i < count; i++) {
      int o;
      // Sparse slots are 4 bytes, a u16 index then a u16 offset in 4-byte units, e.g. index 3 with
      // 0x0002 points to byte 8; 16-bit slots hold offset/4 with 0xffff for no entry; 32-bit slots
      // hold byte offsets with -1 for none.
      if (sparse) { index[i] = b.getShort(p + hs + 4 * i) & 0xffff; o = (b.getShort(p + hs + 4 * i + 2) & 0xffff) * 4; }
      else if (off16) { index[i] = i; int v = b.getShort(p + hs + 2 * i) & 0xffff; o = v == 0xffff ? -1 : v * 4; }
      else { index[i] = i; o = b.getInt(p + hs + 4 * i); }
      // Missing entries keep -1 and add nothing to maxIndex or the new entry data.
      if (o == -1) { offs[i] = -1; continue; }
      maxIndex = Math.max(maxIndex, index[i]);
      // New offsets are relative to the rebuilt entry area, in write order.
      offs[i] = d.position();
      int e = p + start + o, ef = b.getShort(e + 2) & 0xffff;
      if ((ef & 0x08) != 0) {  // compact: u16 key, u16 flags (value type in the high byte), u32 data
        // Expands to a full entry: size 8, flags with bit 0x08 cleared, key widened to 32 bits,
        // then a value of size 8, a zero byte, the type from the flags' high byte and the 32-bit
        // data; e.g. flags 0x1008 give entry flags 0 and value type 0x10.
        d.putShort((short) 8).putShort((short) (ef & 0xf7 & 0xff)).putInt(b.getShort(e) & 0xffff)
         .putShort((short) 8).put((byte) 0).put((byte) (ef >>> 8)).putInt(b.getInt(e + 4));
      } else {
        // Other entries keep their bytes: with bit 0x01 set the length is the header size plus 12
        // bytes per count read at offset 12, otherwise the header plus the 16-bit size at the
        // value's start.
        int es = b.getShort(e) & 0xffff;
        int len = (ef & 0x01) != 0 ? es + 12 * b.getInt(e + 12) : es + (b.getShort(e + es) & 0xffff);
        d.put(arsc, e, len);
      }
    }
    // Sparse form stays only while every new offset fits in 16 bits of 4-byte units; otherwise the
    // table becomes dense.
    boolean keepSparse = sparse && d.position() / 4 <= 0xffff;
    // A dense table needs one slot per index up to the highest present, e.g. sparse indices 3 and
    // 7 give 8 slots, with 0 to 2 and 4 to 6 holding -1.
    int n = keepSparse ? count : maxIndex + 1;
    int[] table = new int[n];
    // Each sparse slot packs the index in the low half and offset/4 in the high half.
    if (keepSparse) for (int i = 0; i < count; i++) table[i] = (index[i] & 0xffff) | ((offs[i] / 4) << 16);
    else { Arrays.fill(table, -1); for (int i = 0; i < count; i++) if (offs[i] != -1) table[index[i]] = offs[i]; }
    int entriesStart = hs + 4 * n, total = entriesStart + d.position();
    java.nio.ByteBuffer r = java.nio.ByteBuffer.allocate(total).order(java.nio.ByteOrder.LITTLE_ENDIAN);
    r.put(arsc, p, hs);
    // Flags keep only the sparse bit, which clears the 16-bit offset bit and any other bit the
    // chunk had.
    r.putInt(4, total).put(9, (byte) (keepSparse ? 0x01 : 0)).putInt(12, n).putInt(16, entriesStart);
    r.position(hs);
    for (int x : table) r.putInt(x);
    r.put(d.array(), 0, d.position());
    return r.array();
  }

  /**
   * Older aapt2 (Debian's 2.19) has no {@code <macro>} resource type ("unknown resource type 'macro'"). Inline every
   * {@code @macro/NAME} in this library's res files with the macro's text and drop the {@code <macro>} elements.
   */
  static void expandMacros(Path res) throws IOException {
    if (!Files.isDirectory(res)) return;
    List<Path> xmls;
    // Every XML file is listed once; both passes below use this list.
    try (Stream<Path> s = Files.walk(res)) { xmls = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
    // Matches a whole macro element with its indent and line end, so removing it leaves no blank
    // line; DOTALL lets the body span lines.
    Pattern def = Pattern.compile("[ \\t]*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>[ \\t]*\\r?\\n?", Pattern.DOTALL);
    Map<String, String> macros = new HashMap<>();
    for (Path f : xmls) {
      String t = Files.readString(f);
      if (!t.contains("<macro")) continue;
      Matcher m = def.matcher(t);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
      // Definitions leave the file as soon as they are read; a name defined twice keeps the last
      // one read.
      Files.writeString(f, m.replaceAll(""));
    }
    // Macros are gathered per library res tree, so a reference to a macro defined elsewhere fails
    // below as undefined.
    if (macros.isEmpty()) return;
    Pattern ref = Pattern.compile("@macro/([\\w.]+)");
    for (Path f : xmls) {
      String t = Files.readString(f);
      for (int round = 0; t.contains("@macro/"); round++) {   // a macro may name another macro
        // Ten rounds bound chained or cyclic macros; a @macro/ that the name pattern cannot match
        // also ends here.
        if (round == 10) throw new IOException("@macro/ left after 10 rounds in " + f);
        Matcher m = ref.matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
          String v = macros.get(m.group(1));
          // An undefined macro, or text holding < or a quote that could break the surrounding XML,
          // stops the build.
          if (v == null || v.contains("<") || v.contains("\"")) throw new IOException("cannot inline @macro/" + m.group(1) + " (" + v + ") in " + f);
          // quoteReplacement keeps $ and backslashes in the macro text literal.
          m.appendReplacement(sb, Matcher.quoteReplacement(v));
        }
        m.appendTail(sb);
        // The file is rewritten each round and t updated, so the next round sees references the
        // inlined text brought in.
        Files.writeString(f, t = sb.toString());
      }
    }
  }

  static Map<String, String> readRTxt(Path f) throws IOException {
    Map<String, String> m = new HashMap<>();
    for (String line : Files.readAllLines(f)) {
      // At most four fields keep an array value whole, e.g. int[] styleable Foo { 0x7f010001,
      // 0x7f010002 } maps styleable/Foo to the brace text; shorter lines are ignored.
      String[] p = line.trim().split("\\s+", 4);
      if (p.length == 4) m.put(p[1] + "/" + p[2], p[3]);
    }
    return m;
  }

  static String normalizeArray(String v) {
    List<String> ids = new ArrayList<>();
    // Drops braces, decodes each item and prints eight hex digits, e.g. { 0x7f010001, 16842752 }
    // gives [0x7f010001, 0x01010000], the same form parseStyleables produces.
    for (String t : v.replace("{", "").replace("}", "").split(",")) { t = t.trim(); if (!t.isEmpty()) ids.add(String.format("0x%08x", Long.decode(t))); }
    return ids.toString();
  }

  static int writeLibraryR(String pkg, Path rtxt, Map<String, String> table, Path genSrc) throws IOException {
    // TreeMap orders the nested classes by type name, so output is stable between runs.
    Map<String, StringBuilder> types = new TreeMap<>();
    int n = 0;
    for (String line : Files.readAllLines(rtxt)) {
      String[] p = line.trim().split("\\s+", 4);
      if (p.length < 3) continue;
      String v = table.get(p[1] + "/" + p[2]);
      if (v == null) continue; // a symbol the merged table does not have (its resource was dropped): leave it out
      StringBuilder b = types.computeIfAbsent(p[1], k -> new StringBuilder());
      // The linked value text is pasted verbatim, so array braces become a Java initializer.
      if (p[0].equals("int[]")) b.append("    public static final int[] ").append(p[2]).append(" = ").append(v).append(";\n");
      else b.append("    public static final int ").append(p[2]).append(" = ").append(v).append(";\n");
      n++;
    }
    StringBuilder src = new StringBuilder("/* generated from R.txt by build-tools/AndroidResources.java */\npackage " + pkg + ";\n\npublic final class R {\n  private R() {}\n");
    for (Map.Entry<String, StringBuilder> e : types.entrySet())
      src.append("  public static final class ").append(e.getKey()).append(" {\n    private ").append(e.getKey()).append("() {}\n").append(e.getValue()).append("  }\n");
    src.append("}\n");
    // The path follows the package, e.g. a.b.c goes to genSrc/a/b/c/R.java.
    Path out = genSrc.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(out.getParent());
    Files.writeString(out, src.toString());
    return n;
  }

  static void run(List<String> cmd) throws Exception {
    // inheritIO sends aapt2's output to the build log; a nonzero exit stops the build with the
    // command line.
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    if (p.waitFor() != 0) throw new RuntimeException("failed: " + String.join(" ", cmd));
  }

  static List<Path> readList(Path f) throws IOException {
    // A missing or blank list file means no AARs.
    if (!Files.exists(f)) return List.of();
    String s = Files.readString(f).trim();
    if (s.isEmpty()) return List.of();
    return Arrays.stream(s.split(Pattern.quote(File.pathSeparator))).map(Paths::get).collect(Collectors.toList());
  }

  static boolean hasFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
  }

  static String manifestPackage(Path m) throws IOException {
    if (!Files.exists(m)) return null;
    // Takes the first package attribute anywhere in the text; no match gives null, which main
    // treats as no R class.
    Matcher x = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(m));
    return x.find() ? x.group(1) : null;
  }

  /** unzip; when servicesRoot != null, META-INF/services files are appended to instead of overwritten. */
  static void unzip(Path zip, Path dest, Path servicesRoot) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        Path out = dest.resolve(e.getName()).normalize();
        // Entries whose normalized path leaves dest, e.g. ../x, are skipped.
        if (!out.startsWith(dest)) continue;
        if (e.isDirectory()) { Files.createDirectories(out); continue; }
        Files.createDirectories(out.getParent());
        // When merging jars, manifests are not copied, so none replaces another in the output
        // tree.
        if (servicesRoot != null && e.getName().equals("META-INF/MANIFEST.MF")) continue;
        // A services file already present gets the new one appended after a newline, so providers
        // from several jars stay listed; servicesRoot only acts as a switch.
        if (servicesRoot != null && e.getName().startsWith("META-INF/services/") && Files.exists(out)) {
          Files.write(out, ("\n" + new String(in.readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
        } else {
          // Any other file of the same name is replaced by the later jar's copy.
          Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse path order visits children before their parents, so each directory is empty when
      // deleted.
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }

  static void copyTree(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      for (Path x : s.collect(Collectors.toList())) {
        // Resolving the relative path as a string lets source and target sit on different file
        // systems; the walk lists each directory before its contents.
        Path t = to.resolve(from.relativize(x).toString());
        if (Files.isDirectory(x)) Files.createDirectories(t); else Files.copy(x, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /** "type/field" -> id, for the int fields of R.java (styleable index fields skipped). */
  static Map<String, Long> parseRJava(Path f) throws IOException {
    // TreeMap keeps keys sorted, so stable-ids.txt comes out in type/field order.
    Map<String, Long> m = new TreeMap<>();
    String type = null;
    Pattern cls = Pattern.compile("\\bclass\\s+(\\w+)\\s*\\{");
    Pattern fld = Pattern.compile("\\bint\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;", Pattern.UNICODE_CHARACTER_CLASS);
    for (String line : Files.readAllLines(f)) {
      Matcher c = cls.matcher(line);
      // The current type is the latest class line other than R; closing braces are not tracked.
      if (c.find() && !c.group(1).equals("R")) type = c.group(1);
      // Every int field on the line under a non-styleable class is recorded, e.g. int app_name =
      // 0x7f0f0001; under class string gives string/app_name.
      Matcher x = fld.matcher(line);
      while (type != null && !type.equals("styleable") && x.find()) m.put(type + "/" + x.group(1), Long.decode(x.group(2)));
    }
    return m;
  }

  /** styleable name -> normalized "{id,id}" text, and index fields -> value. */
  static Map<String, String> parseStyleables(Path f) throws IOException {
    Map<String, String> m = new TreeMap<>();
    String src = Files.readString(f);
    // Scans from the styleable class to the end of the file; no such class gives an empty map.
    int i = src.indexOf("class styleable");
    if (i < 0) return m;
    String body = src.substring(i);
    Matcher arr = Pattern.compile("int\\s*\\[\\]\\s*(\\w+)\\s*=\\s*(?:new\\s+int\\s*\\[\\]\\s*)?\\{([^}]*)\\}").matcher(body);
    while (arr.find()) {
      List<String> ids = new ArrayList<>();
      // Block comments are stripped and android.R.attr names resolved, so the list compares with
      // normalizeArray's output.
      for (String t : arr.group(2).split(",")) { t = t.replaceAll("/\\*.*?\\*/", "").trim(); if (!t.isEmpty()) ids.add(String.format("0x%08x", frameworkAttr(t))); }
      m.put(arr.group(1), ids.toString());
    }
    // Index fields are decimal int assignments; int[] lines do not match because int must be
    // followed by whitespace.
    Matcher idx = Pattern.compile("\\bint\\s+(\\w+)\\s*=\\s*(\\d+)\\s*;").matcher(body);
    while (idx.find()) m.put(idx.group(1), idx.group(2));
    return m;
  }

  /** A number, or android.R.attr.NAME read from android-all's android.R$attr. */
  static long frameworkAttr(String t) {
    if (!t.startsWith("android.R.attr.")) return Long.decode(t);
    // The loader has no parent, so android.R$attr comes only from the android-all jar; a loader is
    // opened and closed per reference.
    try (java.net.URLClassLoader l = new java.net.URLClassLoader(new java.net.URL[] {Paths.get(a.get("androidAll")).toUri().toURL()}, null)) {
      return l.loadClass("android.R$attr").getField(t.substring("android.R.attr.".length())).getInt(null);
    } catch (Exception e) {
      throw new RuntimeException("cannot resolve " + t, e);
    }
  }

  /** "type/mangledName" -> real resource name, for every resource defined in the given res dirs. */
  static Map<String, String> definedResources(List<Path> resDirs) throws IOException {
    Map<String, String> d = new HashMap<>();
    Pattern values = Pattern.compile("<(string|color|dimen|bool|integer|style|plurals|array|string-array|integer-array|fraction|drawable|item|attr|declare-styleable|enum|flag)\\b([^>]*)>");
    Pattern nameA = Pattern.compile("\\bname\\s*=\\s*\"([^\"]+)\""), typeA = Pattern.compile("\\btype\\s*=\\s*\"([^\"]+)\"");
    Pattern newId = Pattern.compile("@\\+id/([\\w.]+)");
    for (Path res : resDirs) {
      if (!Files.isDirectory(res)) continue;
      try (Stream<Path> s = Files.walk(res)) {
        for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
          // The folder's first dash-separated word gives the type, e.g. drawable-hdpi gives
          // drawable and values-v21 gives values.
          String dirType = f.getParent().getFileName().toString().split("-")[0];
          String fileName = f.getFileName().toString();
          if (!dirType.equals("values")) {
            // File resources take the file name without extension, .9.png stripped whole, e.g.
            // btn.9.png gives drawable/btn.
            String n = fileName.replaceAll("\\.9\\.png$", "").replaceAll("\\.[^.]+$", "");
            put(d, dirType, n);
          }
          if (!fileName.endsWith(".xml")) continue;
          String text = Files.readString(f, StandardCharsets.UTF_8);
          // Every @+id/ in any XML file, layout or values, defines an id.
          Matcher id = newId.matcher(text);
          while (id.find()) put(d, "id", id.group(1));
          if (!dirType.equals("values")) continue;
          Matcher v = values.matcher(text);
          while (v.find()) {
            Matcher n = nameA.matcher(v.group(2));
            if (!n.find()) continue;
            String tag = v.group(1), name = n.group(1), type;
            // An item counts only with a type attribute; array tags map to array, styleable
            // containers are skipped, and enum and flag values count as ids.
            if (tag.equals("item")) { Matcher t = typeA.matcher(v.group(2)); if (!t.find()) continue; type = t.group(1); }
            else if (tag.endsWith("array")) type = "array";
            else if (tag.equals("declare-styleable")) continue;
            else if (tag.equals("enum") || tag.equals("flag")) type = "id";
            else type = tag;
            // Attributes named with the android: prefix are framework attributes, not ones these
            // res dirs define.
            if (type.equals("attr") && name.startsWith("android:")) continue;
            put(d, type, name);
          }
        }
      }
    }
    return d;
  }

  /**
   * Keys use the R field form with dots and colons as underscores, e.g. Theme.App gives
   * style/Theme_App; the first definition of a key is kept.
   */
  static void put(Map<String, String> d, String type, String name) { d.putIfAbsent(type + "/" + name.replace('.', '_').replace(':', '_'), name); }
}
