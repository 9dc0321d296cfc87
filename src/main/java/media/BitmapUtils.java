/*
 * Loads bitmaps from app assets or file paths, and saves raw pixel buffers as JPEG files in the
 * app cache directory. SaveBitmapTask takes an int buffer and its size when it is built and picks
 * a timestamped file path. It then flips the rows, encodes the image and writes the file on a
 * background thread. Back on the main thread it logs the elapsed time and, only if the write
 * succeeded, hands the path to the callback.
 */
package media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import androidx.appcompat.app.ContextHolder;

import com.martin.ads.omoshiroilib.ui.PathListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.IntBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class BitmapUtils {


    /**
     * Returns null when the asset cannot be opened. Otherwise it decodes the stream and closes it
     * in the finally block, whether or not decoding succeeds.
     */
    public static Bitmap loadAssetBitmap(Context context, String filePath) {
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().getAssets().open(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (inputStream == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        try {
            return BitmapFactory.decodeStream(inputStream);
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * BitmapFactory returns null when the file is missing or cannot be decoded.
     */
    public static Bitmap loadFileBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        return BitmapFactory.decodeFile(filePath);
    }

    public static final class SaveBitmapTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Fixed at construction, so onPostExecute reports the same file that the worker wrote.
         */
        public final String filePath;
        /**
         * Rows of width ints, stored in the opposite vertical order to the saved image; the buffer
         * must be array-backed and hold at least width*height values, because array() and index
         * reads rely on both.
         */
        public final IntBuffer buffer;
        public final int width;
        public final int height;
        /**
         * Set in onPreExecute and read in onPostExecute to measure the whole save.
         */
        public long startTime;
        public final FileUtils2.PathCallback callback;

        public SaveBitmapTask(IntBuffer buffer, int width, int height, PathListener pathListener) {
            this.buffer = buffer;
            this.width = width;
            this.height = height;
            File root = ContextHolder.appContext.getCacheDir();
            if (!root.exists()) {
                root.mkdirs();
            }
            String rootPath = root.getAbsolutePath();
            // The name is the timestamp to the second plus .jpg, and its leading slash joins it to
            // the cache path.
            String fileName = "/Pic_" + new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss").format(new Date()) + ".jpg";
            filePath = rootPath + fileName;
            callback = pathListener;
        }

        @Override
        public final void onPreExecute() {
            startTime = System.nanoTime();
            super.onPreExecute();
        }

        @Override
        public final Boolean doInBackground(Void... voids) {
            File file = new File(filePath);
            // Recreates the cache directory if it was removed between construction and execution.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            int[] mBitmapData = new int[width * height];
            Log.d("BitmapUtils", "Creating " + filePath);
            OutputStream outputStream = null;
            try {
                int[] gl_data = this.buffer.array();
                // flip the rows vertically
                for (int i = 0; i < height; i++) {
                    for (int j = 0; j < width; j++) {
                        // Source row i lands in row height-i-1. With height 4 and width 10, index
                        // 12 (row 1, column 2) moves to index 22 (row 2, column 2).
                        mBitmapData[(height - i - 1) * width + j] = gl_data[i * width + j];
                    }
                }
                outputStream = new BufferedOutputStream(new FileOutputStream(filePath));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(IntBuffer.wrap(mBitmapData));
                // Quality 90 of 100; the bytes go through the buffered stream, which the finally
                // block closes.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                // Frees the pixel memory at once, since the bitmap is not kept.
                bitmap.recycle();
            } catch (IOException e) {
                e.printStackTrace();
                // A false result keeps onPostExecute from calling the callback.
                return false;
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return true;
        }

        @Override
        public final void onPostExecute(Boolean aBoolean) {
            long nanoTime = System.nanoTime();
            long timeDiff = nanoTime - startTime;
            // Divides nanoseconds by one million, so 25,000,000 ns logs as 25 ms.
            Log.d("BitmapUtils", "saveBitmap time: " + timeDiff / 1000000 + " ms");
            super.onPostExecute(aBoolean);
            // Only a successful write reaches the callback, and it runs on the main thread.
            if (aBoolean) {
                callback.onPath(filePath);
            }
        }
    }
}
