/*
 * Checks three file helpers on Robolectric's file system: ZipUtils.zipFile, StreamUtils.readText
 * and StorageUtils.getStorageFile. Files go under the application's files directory. The external
 * storage state and the requested permissions are switched through shadows to steer
 * getStorageFile.
 */
package norrolio.common.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void zipFileHoldsOneNamedEntry() throws Exception {
    File input = new File(context.getFilesDir(), "save.bin");
    try (FileOutputStream out = new FileOutputStream(input)) {
      out.write("level 3".getBytes(StandardCharsets.UTF_8));
    }
    File zip = new File(context.getFilesDir(), "save.zip");
    // The third argument names the single entry and may contain a directory part.
    ZipUtils.zipFile(input, zip, "data/save.bin");
    try (ZipFile z = new ZipFile(zip)) {
      assertEquals(1, z.size());
      ZipEntry e = z.getEntry("data/save.bin");
      // readText ends each line with a newline, so the one-line file comes back with a trailing
      // newline.
      assertEquals("level 3\n", StreamUtils.readText(z.getInputStream(e)));
    }
  }

  @Test
  public void readTextEndsEachLineAndClosesTheStream() {
    boolean[] closed = {false};
    ByteArrayInputStream in = new ByteArrayInputStream("a\r\nb\u00e9".getBytes(StandardCharsets.UTF_8)) {
      @Override
      public void close() throws IOException {
        closed[0] = true;
      }
    };
    // CRLF becomes a plain newline, é decodes as UTF-8, and a newline is added after the last
    // line.
    assertEquals("a\nb\u00e9\n", StreamUtils.readText(in));
    assertTrue(closed[0]);
  }

  @Test
  public void storageFileIsInternalOrExternal() {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
    // A true flag asks for internal storage. False prefers external storage but falls back to the
    // files directory while the medium is unmounted.
    assertEquals(new File(context.getFilesDir(), "a.dat"), StorageUtils.getStorageFile(context, "a.dat", false));
    // names with a separator are refused by internal storage
    assertNull(StorageUtils.getStorageFile(context, "dir/a.dat", true));

    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    assertEquals(new File(context.getFilesDir(), "a.dat"), StorageUtils.getStorageFile(context, "a.dat", true));
    File external = StorageUtils.getStorageFile(context, "a.dat", false);
    File dir = new File(Environment.getExternalStorageDirectory(),
        "Android/data/" + context.getPackageName() + "/files");
    // External files go under Android/data/<package>/files in the storage root. The call creates
    // that directory but not the file.
    assertEquals(new File(dir, "a.dat"), external);
    assertTrue(dir.isDirectory());
    assertFalse(external.exists());

    // without WRITE_EXTERNAL_STORAGE granted, external storage gives null
    shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
        .requestedPermissions = new String[0];
    // Clearing the requested permissions makes the external choice give null while the medium is
    // still mounted.
    assertNull(StorageUtils.getStorageFile(context, "a.dat", false));
  }
}
