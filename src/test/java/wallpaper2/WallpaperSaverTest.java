/*
 * Runs WallpaperSaver on Robolectric's application. saveBitmap must return a path in the
 * IphoneWallpaper subfolder of public Downloads, with "Wallpaper_" and ".jpg" around the given
 * name. setWallpaper with 1 must fill the lock slot, leave the system slot empty and toast
 * success.
 */
package wallpaper2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Saving an iPhone wallpaper to Downloads/IphoneWallpaper and setting it on the lock screen. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperSaverTest {

    @Test
    public void savesUnderTheWallpaperFolderAndSetsOnlyTheLockScreen() {
        Application app = RuntimeEnvironment.getApplication();
        WallpaperSaver saver = new WallpaperSaver(app);
        Bitmap bitmap = Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888);

        String path = saver.saveBitmap(bitmap, "iphone_01");
        File expected = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "IphoneWallpaper/Wallpaper_iphone_01.jpg");
        assertEquals(expected.getAbsolutePath(), path);
        // A length above zero shows that bytes were written, not only that the file exists.
        assertTrue(expected.length() > 0);

        // The second argument 1 is checked below to mean the lock screen only.
        saver.setWallpaper(bitmap, 1);
        WallpaperManager manager = WallpaperManager.getInstance(app);
        assertNotNull(manager.getWallpaperFile(WallpaperManager.FLAG_LOCK));
        assertNull(manager.getWallpaperFile(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Set wallpaper successfully", ShadowToast.getTextOfLatestToast());
    }
}
