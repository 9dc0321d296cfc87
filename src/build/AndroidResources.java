// Build step for an Android app built with Maven only (no Gradle, no Android SDK), run under Robolectric.
// Run with the JDK's single-file source launcher (no compile step, no dependencies):
//   java src/build/AndroidResources.java key=value ...
// It
//  1. unpacks every AAR listed in aars=/testAars= (files written by dependency:build-classpath):
//     classes.jar + libs/*.jar -> classes= / testClasses= (so javac, kotlinc and surefire see them),
//     res/ -> out/res/<aar>/ (patched for aapt v1), assets/ -> out/assets/;
//  2. copies the app's res/ the same way, writes out/AndroidManifest.xml (package, uses-sdk, ${applicationId}
//     filled in);
//  3. runs aapt v1 (Debian package aapt) -> out/resources.ap_ (binary resources) and out/R.txt, then writes
//     R.java for the app (all symbols) and for every library with an R.txt (its own symbols, the app's ids),
//     and BuildConfig.java, into gen=;
//  4. writes com/android/tools/test_config.properties into testClasses= for Robolectric's binary mode;
//  5. copies sources= (src/main/java) to sourcesOut=, less the files and folders that readme= lists between
//     <!-- out-of-build --> and <!-- /out-of-build -->: each entry a line "- `path` ..." (relative to the project).
// Keys: out gen classes testClasses manifest res assets aars testAars framework (-I for aapt: a directory or apk
// holding resources.arsc + AndroidManifest.xml) [frameworkApi=34] [androidAll=jar, needed if frameworkApi < 34]
// [package=] [applicationId=] [minSdk=24] [targetSdk=35] [versionCode=] [versionName=] [buildType=debug]
// [buildConfig=true] [aapt=aapt]
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidResources {
  static Map<String, String> opt = new LinkedHashMap<>();
  static Path out;
  static final Map<String, String> macros = new HashMap<>();
  // only with an old framework (frameworkApi < 34, e.g. Debian's framework-res.apk): framework attrs it lacks
  static Set<String> missingFrameworkAttrs = Set.of();
  static final Map<String, Set<String>> strippedStyleableAttrs = new TreeMap<>();  // styleable -> android attrs cut out
  static int patchedFiles = 0;

  public static void main(String[] args) throws Exception {
    long t0 = System.nanoTime();
    for (String a : args) {
      int i = a.indexOf('=');
      if (i < 0) throw new IllegalArgumentException("expected key=value, got " + a);
      if (i + 1 < a.length()) opt.put(a.substring(0, i), a.substring(i + 1));   // key= (empty) means unset
    }
    out = Paths.get(req("out"));
    Path classes = Paths.get(req("classes"));
    Path testClasses = Paths.get(req("testClasses"));
    Path gen = Paths.get(req("gen"));
    Path manifestIn = Paths.get(req("manifest"));
    Path appRes = Paths.get(req("res"));
    Path appAssets = Paths.get(opt.getOrDefault("assets", "src/main/assets"));
    String framework = req("framework");
    String aapt = opt.getOrDefault("aapt", "aapt");

    deleteTree(out.resolve("res"));
    deleteTree(out.resolve("assets"));
    deleteTree(gen);
    deleteTree(out.resolve("aapt-r"));
    Files.createDirectories(out.resolve("aapt-r"));
    Files.createDirectories(out.resolve("res"));
    Files.createDirectories(out.resolve("assets"));
    Files.createDirectories(gen);
    Files.createDirectories(classes);
    Files.createDirectories(testClasses);

    // 1. libraries, in Maven's resolution order (a library before the ones it depends on, mostly):
    //    aapt v1 gives precedence to the first -S that defines a resource.
    List<Path> resDirs = new ArrayList<>();
    Map<String, Path> libraryRTxt = new LinkedHashMap<>();   // library package -> its R.txt (symbols its classes use)
    Set<String> names = new HashSet<>();
    int aarCount = 0;
    for (Path aar : listFile(opt.get("aars"))) {
      aarCount++;
      Path dir = unpack(aar, names);
      extractJars(dir, classes);
      String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
      Path rtxt = dir.resolve("R.txt");
      if (pkg != null && Files.isRegularFile(rtxt) && Files.size(rtxt) > 0) libraryRTxt.putIfAbsent(pkg, rtxt);
      if (Files.isDirectory(dir.resolve("res"))) {
        Path dst = out.resolve("res").resolve(dir.getFileName());
        copyTree(dir.resolve("res"), dst);
        resDirs.add(dst);
      }
      if (Files.isDirectory(dir.resolve("assets"))) copyTree(dir.resolve("assets"), out.resolve("assets"));
    }
    for (Path aar : listFile(opt.get("testAars"))) {
      aarCount++;
      extractJars(unpack(aar, names), testClasses);
    }

    // 2. the app itself: its res first (highest precedence), its manifest, its assets
    Path appResOut = out.resolve("res").resolve("_app");
    if (Files.isDirectory(appRes)) copyTree(appRes, appResOut);
    resDirs.add(0, appResOut);
    if (Files.isDirectory(appAssets)) copyTree(appAssets, out.resolve("assets"));
    String manifest = new String(Files.readAllBytes(manifestIn), StandardCharsets.UTF_8);
    String appPackage = opt.getOrDefault("package", manifestPackageOf(manifest));
    if (appPackage == null) throw new IllegalStateException("no package: set package= or the manifest's package attribute");
    manifest = fillManifest(manifest, appPackage, opt.getOrDefault("minSdk", "24"), opt.getOrDefault("targetSdk", "35"));
    manifest = manifest.replace("${applicationId}", opt.getOrDefault("applicationId", appPackage));
    Path manifestOut = out.resolve("AndroidManifest.xml");
    Files.write(manifestOut, manifest.getBytes(StandardCharsets.UTF_8));
    libraryRTxt.remove(appPackage);

    // -I with an older framework (e.g. Debian's framework-res.apk = API 29): drop library folders for newer APIs
    int frameworkApi = Integer.parseInt(opt.getOrDefault("frameworkApi", "34"));
    int droppedDirs = 0;
    for (Path d : resDirs.subList(1, resDirs.size())) droppedDirs += dropNewerThan(d, frameworkApi);
    if (droppedDirs > 0) System.out.println("[android] dropped " + droppedDirs + " library res folders qualified above -v" + frameworkApi);

    if (opt.containsKey("androidAll") && frameworkApi < 34) missingFrameworkAttrs = missingAttrs(aapt, framework);

    // patch everything for aapt v1 (it predates several aapt2-only resource features)
    for (Path d : resDirs) collectMacros(d);
    for (Path d : resDirs) patchTree(d);

    // 3. aapt v1
    List<String> cmd = new ArrayList<>(Arrays.asList(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "--min-sdk-version", opt.getOrDefault("minSdk", "24"),
        "--target-sdk-version", opt.getOrDefault("targetSdk", "35"),
        "-M", manifestOut.toString(),
        "-I", framework,
        "-A", out.resolve("assets").toString(),
        "-J", out.resolve("aapt-r").toString(),
        "--output-text-symbols", out.toString(),
        "-F", out.resolve("resources.ap_").toString()));
    for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
    Files.write(out.resolve("aapt-command.txt"), String.join(" ", cmd).getBytes(StandardCharsets.UTF_8));
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    Files.write(out.resolve("aapt.log"), log.getBytes(StandardCharsets.UTF_8));
    if (rc != 0) {
      System.err.println(log.length() > 20000 ? log.substring(0, 20000) + "\n... (see " + out.resolve("aapt.log") + ")" : log);
      throw new IllegalStateException("aapt failed (exit " + rc + "); command in " + out.resolve("aapt-command.txt"));
    }

    // R classes: the app's with every symbol, each library's with its own symbols (from its R.txt), all with
    // the app's final ids. (aapt's --extra-packages would write every symbol into every package: 2.6 MB each.)
    Map<String, Map<String, String[]>> table = readRTxt(out.resolve("R.txt"));
    if (!strippedStyleableAttrs.isEmpty()) reinsertStrippedAttrs(table, Paths.get(opt.get("androidAll")));
    writeR(gen, appPackage, table, null);
    int missing = 0;
    for (Map.Entry<String, Path> e : libraryRTxt.entrySet()) missing += writeR(gen, e.getKey(), table, readRTxt(e.getValue()));
    if (missing > 0) System.out.println("[android] " + missing + " symbols of libraries' R.txt are not in the app's R.txt and were left out"
        + " (stale transitive entries" + (frameworkApi < 34 ? ", or in dropped -vNN folders)" : ")"));

    // BuildConfig, as AGP would generate it
    if (!"false".equals(opt.get("buildConfig"))) writeBuildConfig(gen, appPackage, manifest);

    // 4. Robolectric's build-system API: binary resources from our apk
    Properties tc = new Properties();
    tc.setProperty("android_merged_manifest", manifestOut.toAbsolutePath().toString());
    tc.setProperty("android_resource_apk", out.resolve("resources.ap_").toAbsolutePath().toString());
    tc.setProperty("android_merged_assets", out.resolve("assets").toAbsolutePath().toString()); // read by older Robolectric; 4.18 takes assets from the apk
    tc.setProperty("android_custom_package", appPackage);
    Path tcFile = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(tcFile.getParent());
    try (Writer w = Files.newBufferedWriter(tcFile, StandardCharsets.UTF_8)) { tc.store(w, "written by src/build/AndroidResources.java"); }

    if (opt.containsKey("sources")) copySources();

    System.out.printf("[android] %d AARs, %d res dirs, R for %s + %d library packages, %d files patched for aapt v1, %.1fs%n",
        aarCount, resDirs.size(), appPackage, libraryRTxt.size(), patchedFiles, (System.nanoTime() - t0) / 1e9);
  }

  // ---- the app's sources, less those the README lists as out of the build ---------------------------
  static void copySources() throws IOException {
    Path src = Paths.get(req("sources")), dst = Paths.get(req("sourcesOut"));
    Path base = Paths.get(req("readme")).toAbsolutePath().getParent();
    String readme = read(Paths.get(req("readme")));
    List<Path> left = listed(readme, "out-of-build", base);
    deleteTree(dst);
    int[] n = {0, 0};
    Files.walkFileTree(src, new SimpleFileVisitor<>() {
      @Override public FileVisitResult preVisitDirectory(Path d, BasicFileAttributes a) {
        return left.contains(d.toAbsolutePath()) ? FileVisitResult.SKIP_SUBTREE : FileVisitResult.CONTINUE;
      }
      @Override public FileVisitResult visitFile(Path f, BasicFileAttributes a) throws IOException {
        if (left.contains(f.toAbsolutePath())) { n[1]++; return FileVisitResult.CONTINUE; }
        Path t = dst.resolve(src.relativize(f).toString());
        Files.createDirectories(t.getParent());
        Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
        n[0]++;
        return FileVisitResult.CONTINUE;
      }
    });
    System.out.printf("[android] sources: %d files in the build, %d listed files and %d listed folders left out%n",
        n[0], n[1], left.stream().filter(Files::isDirectory).count());
  }

  static List<Path> listed(String readme, String section, Path base) {
    Matcher m = Pattern.compile("<!-- " + section + " -->(.*?)<!-- /" + section + " -->", Pattern.DOTALL).matcher(readme);
    if (!m.find()) throw new IllegalStateException("README has no <!-- " + section + " --> list");
    List<Path> r = new ArrayList<>();
    Matcher e = Pattern.compile("(?m)^\\s*[-*]\\s*`([^`]+)`").matcher(m.group(1));
    while (e.find()) {
      Path p = base.resolve(e.group(1).replaceAll("/$", "")).normalize();
      if (!Files.exists(p)) throw new IllegalStateException("README lists " + e.group(1) + ", which does not exist");
      r.add(p);
    }
    return r;
  }

  static String req(String k) {
    String v = opt.get(k);
    if (v == null || v.isEmpty()) throw new IllegalArgumentException("missing " + k + "=");
    return v;
  }

  static List<Path> listFile(String f) throws IOException {
    if (f == null || !Files.isRegularFile(Paths.get(f))) return List.of();
    String s = new String(Files.readAllBytes(Paths.get(f)), StandardCharsets.UTF_8).trim();
    if (s.isEmpty()) return List.of();
    return Arrays.stream(s.split(File.pathSeparator)).map(String::trim).filter(x -> !x.isEmpty()).map(Paths::get).collect(Collectors.toList());
  }

  // ---- AARs -------------------------------------------------------------------------------------
  static Path unpack(Path aar, Set<String> names) throws IOException {
    String base = aar.getFileName().toString().replaceFirst("\\.aar$", "");
    // .../<group path>/<artifactId>/<version>/<artifactId>-<version>.aar : prefix the group's last part if needed
    String name = base;
    if (!names.add(name)) { name = aar.getParent().getParent().getParent().getFileName() + "." + base; names.add(name); }
    Path dir = out.resolve("aar").resolve(name);
    Path stamp = dir.resolve(".unpacked");
    if (Files.isRegularFile(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0) return dir;
    deleteTree(dir);
    unzip(aar, dir, n -> true);
    Files.write(stamp, new byte[0]);
    return dir;
  }

  static void extractJars(Path aarDir, Path into) throws IOException {
    List<Path> jars = new ArrayList<>();
    if (Files.isRegularFile(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
    Path libs = aarDir.resolve("libs");
    if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) { s.filter(x -> x.toString().endsWith(".jar")).sorted().forEach(jars::add); }
    for (Path j : jars)
      unzip(j, into, n -> !n.equals("META-INF/MANIFEST.MF") && !n.endsWith("module-info.class") && !n.startsWith("META-INF/versions/"));
  }

  interface NameFilter { boolean ok(String name); }

  static void unzip(Path zip, Path into, NameFilter f) throws IOException {
    try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        String n = e.getName();
        if (e.isDirectory() || !f.ok(n)) continue;
        Path t = into.resolve(n).normalize();
        if (!t.startsWith(into.normalize())) throw new IOException("bad zip entry " + n + " in " + zip);
        Files.createDirectories(t.getParent());
        Files.copy(zin, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static final Pattern PKG = Pattern.compile("<manifest\\b[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

  static String manifestPackage(Path m) throws IOException {
    return Files.isRegularFile(m) ? manifestPackageOf(new String(Files.readAllBytes(m), StandardCharsets.UTF_8)) : null;
  }

  static String manifestPackageOf(String xml) {
    Matcher m = PKG.matcher(xml);
    return m.find() ? m.group(1) : null;
  }

  // AGP 7+ manifests may lack package= (namespace lives in build.gradle) and <uses-sdk> (also in build.gradle);
  // aapt v1 needs the first, Robolectric reads targetSdk from the second.
  static String fillManifest(String xml, String pkg, String minSdk, String targetSdk) {
    Matcher m = Pattern.compile("<manifest\\b").matcher(xml);
    if (!m.find()) throw new IllegalStateException("no <manifest> element");
    if (manifestPackageOf(xml) == null) xml = xml.substring(0, m.end()) + " package=\"" + pkg + "\"" + xml.substring(m.end());
    if (!xml.contains("<uses-sdk")) {
      Matcher end = Pattern.compile("<manifest\\b[^>]*>", Pattern.DOTALL).matcher(xml);
      end.find();
      xml = xml.substring(0, end.end()) + "\n    <uses-sdk android:minSdkVersion=\"" + minSdk + "\" android:targetSdkVersion=\"" + targetSdk + "\" />" + xml.substring(end.end());
    }
    return xml;
  }

  // ---- R classes from R.txt ("int attr foo 0x7f010000", "int[] styleable Foo { 0x7f010000, 0x0101000e }") ----
  static Map<String, Map<String, String[]>> readRTxt(Path f) throws IOException {
    Map<String, Map<String, String[]>> t = new TreeMap<>();
    for (String line : Files.readAllLines(f, StandardCharsets.UTF_8)) {
      line = line.trim();
      if (line.isEmpty()) continue;
      String[] p = line.split(" ", 4);   // javaType, resType, name, value
      if (p.length < 4) continue;
      t.computeIfAbsent(p[1], k -> new LinkedHashMap<>()).put(p[2], new String[] {p[0], p[3]});
    }
    return t;
  }

  /** Writes pkg/R.java; with only != null, just the symbols named there. Returns how many of those were missing. */
  static int writeR(Path gen, String pkg, Map<String, Map<String, String[]>> table, Map<String, Map<String, String[]>> only) throws IOException {
    int missing = 0;
    StringBuilder sb = new StringBuilder(1 << 16);
    sb.append("/* generated by src/build/AndroidResources.java from aapt's R.txt */\npackage ").append(pkg).append(";\n\n");
    sb.append("public final class R {\n  private R() {}\n");
    for (Map.Entry<String, Map<String, String[]>> type : (only != null ? only : table).entrySet()) {
      Map<String, String[]> all = table.getOrDefault(type.getKey(), Map.of());
      sb.append("  public static final class ").append(type.getKey()).append(" {\n    private ").append(type.getKey()).append("() {}\n");
      for (String name : type.getValue().keySet()) {
        String[] v = all.get(name);
        if (v == null) { missing++; continue; }
        String value = v[0].equals("int[]") ? "{ " + v[1].replaceAll("^\\{\\s*|\\s*}$", "") + " }" : v[1];
        sb.append("    public static final ").append(v[0]).append(' ').append(name).append(" = ").append(value).append(";\n");
      }
      sb.append("  }\n");
    }
    sb.append("}\n");
    Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.write(f, sb.toString().getBytes(StandardCharsets.UTF_8));
    return missing;
  }

  static void writeBuildConfig(Path gen, String pkg, String manifest) throws IOException {
    Matcher vc = Pattern.compile("android:versionCode=\"(\\d+)\"").matcher(manifest);
    Matcher vn = Pattern.compile("android:versionName=\"([^\"]*)\"").matcher(manifest);
    String versionCode = opt.getOrDefault("versionCode", vc.find() ? vc.group(1) : "1");
    String versionName = opt.getOrDefault("versionName", vn.find() ? vn.group(1) : "1.0");
    boolean debug = !"release".equals(opt.getOrDefault("buildType", "debug"));
    String src = "/* generated by src/build/AndroidResources.java */\npackage " + pkg + ";\n\n"
        + "public final class BuildConfig {\n"
        + "  public static final boolean DEBUG = " + debug + ";\n"
        + "  public static final String APPLICATION_ID = \"" + opt.getOrDefault("applicationId", pkg) + "\";\n"
        + "  public static final String BUILD_TYPE = \"" + (debug ? "debug" : "release") + "\";\n"
        + "  public static final int VERSION_CODE = " + versionCode + ";\n"
        + "  public static final String VERSION_NAME = \"" + versionName + "\";\n"
        + "}\n";
    Path f = gen.resolve(pkg.replace('.', '/')).resolve("BuildConfig.java");
    Files.createDirectories(f.getParent());
    Files.write(f, src.getBytes(StandardCharsets.UTF_8));
  }

  // ---- patches for aapt v1 ---------------------------------------------------------------------
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

  static void collectMacros(Path res) throws IOException {
    for (Path f : xmlFiles(res, "values")) {
      Matcher m = MACRO.matcher(read(f));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
  }

  static void patchTree(Path res) throws IOException {
    for (Path f : xmlFiles(res, null)) {
      String dir = f.getParent().getFileName().toString();
      String t = read(f), o = t;
      if (dir.startsWith("values")) {
        // aapt2's <id name="x"/> shorthand
        t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item name=\"$1\" type=\"id\"/>");
        t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item name=\"$1\" type=\"id\"/>");
        // aapt2's <macro>: drop the definitions (they are inlined below)
        t = MACRO.matcher(t).replaceAll("");
        // aapt2 takes a fraction in <dimen>; aapt v1 only in <item type="dimen">
        t = t.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
        // re-declaring the format of a framework attr inside <declare-styleable> (aapt v1: "already defined")
        t = t.replaceAll("(<attr\\s+)format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "$1$2");
        t = t.replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
        if (!missingFrameworkAttrs.isEmpty()) t = stripMissingAttrs(t);
      } else {
        // aapt v1 wants an id declared (@+id) before a plain @id reference to it in the same file
        t = t.replace("\"@id/", "\"@+id/");
        for (String a : missingFrameworkAttrs) t = t.replaceAll("\\s+android:" + a + "=\"[^\"]*\"", "");
      }
      if (t.contains("@macro/")) t = inlineMacros(t, f);
      if (!t.equals(o)) { Files.write(f, t.getBytes(StandardCharsets.UTF_8)); patchedFiles++; }
    }
  }

  static String inlineMacros(String t, Path f) {
    for (int pass = 0; pass < 10 && t.contains("@macro/"); pass++) {
      Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String v = macros.get(m.group(1));
        if (v == null) throw new IllegalStateException("unknown macro " + m.group() + " in " + f);
        m.appendReplacement(sb, Matcher.quoteReplacement(v));
      }
      m.appendTail(sb);
      t = sb.toString();
    }
    return t;
  }

  // ---- linking against an old framework (Debian's framework-res.apk, API 29) ------------------------
  /** android: attrs that the given framework lacks but android-all (the runtime SDK) has. */
  static Set<String> missingAttrs(String aapt, String framework) throws Exception {
    Process p = new ProcessBuilder(aapt, "dump", "resources", framework).redirectErrorStream(true).start();
    Set<String> have = new HashSet<>();
    Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+):").matcher(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    while (m.find()) have.add(m.group(1));
    p.waitFor();
    Set<String> missing = new TreeSet<>(frameworkAttrIds().keySet());
    missing.removeAll(have);
    return missing;
  }

  static Map<String, Integer> attrIds;

  /** android.R.attr of the runtime SDK (the android-all jar), read by reflection: public, stable ids. */
  static Map<String, Integer> frameworkAttrIds() throws Exception {
    if (attrIds != null) return attrIds;
    attrIds = new HashMap<>();
    try (java.net.URLClassLoader cl = new java.net.URLClassLoader(new java.net.URL[] {Paths.get(opt.get("androidAll")).toUri().toURL()}, null)) {
      for (java.lang.reflect.Field f : cl.loadClass("android.R$attr").getFields()) attrIds.put(f.getName(), f.getInt(null));
    }
    return attrIds;
  }

  static String stripMissingAttrs(String t) {
    Matcher ds = Pattern.compile("(<declare-styleable\\s+name=\"([^\"]+)\"[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL).matcher(t);
    StringBuilder sb = new StringBuilder();
    while (ds.find()) {
      String body = ds.group(3);
      for (String a : missingFrameworkAttrs) {
        String b2 = body.replaceAll("<attr\\s+name=\"android:" + a + "\"\\s*/>", "");
        if (!b2.equals(body)) strippedStyleableAttrs.computeIfAbsent(ds.group(2).replace('.', '_'), k -> new TreeSet<>()).add(a);
        body = b2;
      }
      ds.appendReplacement(sb, Matcher.quoteReplacement(ds.group(1) + body + ds.group(4)));
    }
    ds.appendTail(sb);
    t = sb.toString();
    for (String a : missingFrameworkAttrs) t = t.replaceAll("\\s*<item\\s+name=\"android:" + a + "\"[^>]*>[^<]*</item>", "");
    return t;
  }

  /** Puts the cut-out framework attrs back into the styleable arrays (sorted by id) and renumbers the indices. */
  static void reinsertStrippedAttrs(Map<String, Map<String, String[]>> table, Path androidAll) throws Exception {
    Map<String, Integer> ids = frameworkAttrIds();
    Map<String, String[]> st = table.get("styleable");
    for (Map.Entry<String, Set<String>> e : strippedStyleableAttrs.entrySet()) {
      String name = e.getKey();
      String[] arr = st.get(name);
      if (arr == null) continue;
      List<Integer> old = new ArrayList<>();
      for (String x : arr[1].replaceAll("[{}\\s]", "").split(",")) if (!x.isEmpty()) old.add(Integer.decode(x));
      Map<String, Integer> entryIds = new LinkedHashMap<>();   // X_attr -> id
      // index entries of this styleable: Name_attr, but not NameOther_attr of a styleable called Name_Other
      List<String> longer = st.entrySet().stream().filter(x -> x.getValue()[0].equals("int[]") && x.getKey().startsWith(name + "_"))
          .map(x -> x.getKey() + "_").collect(Collectors.toList());
      for (Map.Entry<String, String[]> f : st.entrySet())
        if (f.getKey().startsWith(name + "_") && f.getValue()[0].equals("int") && longer.stream().noneMatch(f.getKey()::startsWith)) {
          int idx = Integer.parseInt(f.getValue()[1]);
          if (idx < old.size()) entryIds.put(f.getKey(), old.get(idx));
        }
      for (String a : e.getValue()) entryIds.put(name + "_android_" + a, ids.get(a));
      List<Integer> all = new ArrayList<>(new TreeSet<>(entryIds.values()));
      arr[1] = all.stream().map(i -> String.format("0x%08x", i)).collect(Collectors.joining(", ", "{ ", " }"));
      for (Map.Entry<String, Integer> f : entryIds.entrySet()) st.put(f.getKey(), new String[] {"int", String.valueOf(all.indexOf(f.getValue()))});
    }
    System.out.println("[android] framework attrs re-inserted into styleables: " + strippedStyleableAttrs);
  }

  static int dropNewerThan(Path res, int api) throws IOException {
    int n = 0;
    try (Stream<Path> s = Files.list(res)) {
      for (Path d : s.collect(Collectors.toList())) {
        Matcher m = Pattern.compile("-v(\\d+)$").matcher(d.getFileName().toString());
        if (m.find() && Integer.parseInt(m.group(1)) > api) { deleteTree(d); n++; }
      }
    }
    return n;
  }

  static List<Path> xmlFiles(Path res, String dirPrefix) throws IOException {
    if (!Files.isDirectory(res)) return List.of();
    try (Stream<Path> s = Files.walk(res, 2)) {
      return s.filter(p -> p.toString().endsWith(".xml") && Files.isRegularFile(p))
          .filter(p -> dirPrefix == null || p.getParent().getFileName().toString().startsWith(dirPrefix))
          .sorted().collect(Collectors.toList());
    }
  }

  static String read(Path f) throws IOException { return new String(Files.readAllBytes(f), StandardCharsets.UTF_8); }

  // ---- file utilities ---------------------------------------------------------------------------
  static void copyTree(Path from, Path to) throws IOException {
    Files.walkFileTree(from, new SimpleFileVisitor<>() {
      @Override public FileVisitResult preVisitDirectory(Path d, BasicFileAttributes a) throws IOException {
        Files.createDirectories(to.resolve(from.relativize(d).toString()));
        return FileVisitResult.CONTINUE;
      }
      @Override public FileVisitResult visitFile(Path f, BasicFileAttributes a) throws IOException {
        Files.copy(f, to.resolve(from.relativize(f).toString()), StandardCopyOption.REPLACE_EXISTING);
        return FileVisitResult.CONTINUE;
      }
    });
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
