/*
 * Writes one file into a new ZIP archive as a single entry under the given name, copying it in 8
 * KB blocks.
 */
package norrolio.common.io;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Utilities for creating ZIP files */
public class ZipUtils {
  public static void zipFile(File input, File output, String entryName) throws IOException {
    ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(
        new FileOutputStream(output)));

    try {
      ZipEntry ze = new ZipEntry(entryName);
      zos.putNextEntry(ze);

      byte[] buf = new byte[8192];
      // The input stream is closed in its own finally block, so the archive is still closed if
      // reading fails.
      InputStream in = new FileInputStream(input);
      try {
        int bytesRead = in.read(buf, 0, buf.length);
        while (bytesRead != -1) {
          zos.write(buf, 0, bytesRead);
          bytesRead = in.read(buf, 0, buf.length);
        }
      } finally {
        in.close();
      }
      zos.closeEntry();
    } finally {
      // Closing the ZipOutputStream finishes the archive; an existing output file is overwritten.
      zos.close();
    }
  }
}
