/*
 * Extracts the bundled thumbnail zip from assets into a folder, names timestamped video files, and
 * locates files in the shared Pictures directory. It also declares the callback through which a
 * saved file path is reported.
 */
package media;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class FileUtils2 {

  public static void unzipThumbs(Context context, String outPath) {
    File toDir = new File(outPath);
    if (!toDir.isDirectory()) {
      toDir.mkdirs();
    }
    try {
      // Any I/O error is printed and stops extraction, leaving the files extracted so far in
      // place.
      InputStream assetStream = context.getResources().getAssets().open("filter/thumbs/thumbs.zip");
      ZipInputStream inZip = new ZipInputStream(assetStream);
      ZipEntry zipEntry;
      String szName;
      try {
      while ((zipEntry = inZip.getNextEntry()) != null) {
        szName = zipEntry.getName();
        Log.d("FileUtils", "upZipFile: " + szName);
        if (zipEntry.isDirectory()) {
          //获取部件的文件夹名
          szName = zipEntry.getName();
          File folder = new File(outPath, szName);
          if (!folder.isDirectory()) {
            folder.mkdirs();
          }
        } else {
          // Parent folders are not made here, so a file inside a subfolder needs its directory
          // entry to come earlier in the zip.
          File file = new File(outPath + "/" + szName);
          // Files already on disk are skipped, so repeated calls only add the missing ones.
          if (file.exists()) continue;
          OutputStream out = new FileOutputStream(file);
          try {
            byte[] buffer = new byte[1024];
            int len;
            // Copies 1 KB at a time until read returns -1 at the end of the entry.
            while ((len = inZip.read(buffer)) > 0) {
              out.write(buffer, 0, len);
            }

            inZip.closeEntry();
          } finally {
            // Closes the output even if copying fails; the outer finally closes the zip stream
            // itself.
            out.close();
          }
        }
      }
      } finally {
        inZip.close();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public static File createVideoFile(String mPath) {
    // The name takes the form VID_yyyyMMdd_HHmmss.mp4, using the default locale; mkdirs makes the
    // folder, but the file itself is not created.
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
    File parent = new File(mPath);
    parent.mkdirs();
    return new File(parent, "VID_" + timeStamp + ".mp4");
  }

  public static File getPicturesFile(String name) {
    // Returns only a File handle; nothing is created or checked.
    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    return new File(dir, name);
  }

  /**
   * Receives the path of a file after it has been written.
   */
  public interface PathCallback {
    void onPath(String path);
  }
}
