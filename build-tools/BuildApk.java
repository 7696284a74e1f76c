// Build-time helper (run by maven-antrun-plugin, not part of the app or the tests):
// compiles src/main/AndroidManifest.xml to binary XML and zips it with src/main/assets
// into target/resources.ap_, the "resource APK" Robolectric reads (android_resource_apk).
// Usage: java -cp ARSCLib.jar BuildApk.java <AndroidManifest.xml> <assetsDir> <out.ap_>
import com.reandroid.apk.AndroidFrameworks;
import com.reandroid.arsc.chunk.TableBlock;
import com.reandroid.arsc.chunk.xml.AndroidManifestBlock;
import com.reandroid.xml.XMLFactory;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BuildApk {
  public static void main(String[] args) throws Exception {
    File manifestXml = new File(args[0]);
    Path assets = Path.of(args[1]);
    File out = new File(args[2]);

    TableBlock table = new TableBlock();
    table.addFramework(AndroidFrameworks.getLatest().getTableBlock()); // android: attr ids
    AndroidManifestBlock manifest = new AndroidManifestBlock();
    manifest.setPackageBlock(table.newPackage(0x7f, "game"));
    manifest.parse(XMLFactory.newPullParser(manifestXml));
    manifest.refreshFull();

    out.getParentFile().mkdirs();
    try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(out.toPath()))) {
      zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
      zip.write(manifest.getBytes());
      zip.closeEntry();
      if (Files.isDirectory(assets)) {
        List<Path> files;
        try (Stream<Path> s = Files.walk(assets)) {
          files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        for (Path f : files) {
          zip.putNextEntry(new ZipEntry("assets/" + assets.relativize(f).toString().replace('\\', '/')));
          zip.write(Files.readAllBytes(f));
          zip.closeEntry();
        }
      }
    }
  }
}
