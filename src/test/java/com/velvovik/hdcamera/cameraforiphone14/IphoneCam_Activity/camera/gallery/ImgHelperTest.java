/*
 * Tests imgHelper's folder and all-media queries against a FakeMediaProvider seeded row by row,
 * and checks the ordering, the filtering and the fields of the resulting ModelImage lists. Each
 * helper calls a Kotlin suspend function from Java through runBlocking and passes the continuation
 * in explicitly.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.model.ModelImage;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.utils.imgHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class ImgHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static List<String> paths(List<ModelImage> list) {
        List<String> paths = new ArrayList<>();
        for (ModelImage image : list) {
            paths.add(image.getImg());
        }
        return paths;
    }

    private List<ModelImage> folder(String path) throws InterruptedException {
        // runBlocking on an empty context blocks the test thread until the suspend call returns
        // its list.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> imgHelper.INSTANCE.getImagesAndVideosFromFolder(context, path, continuation));
    }

    private List<ModelImage> all() throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> imgHelper.INSTANCE.getAllImagesAndVideos(context, continuation));
    }

    @Test
    public void folderListHoldsItsImagesAndVideosNewestFirstInTheSameOrderAsAllMedia() throws Exception {
        // Registering under the "media" authority makes MediaStore URIs resolve to this provider.
        FakeMediaProvider media = Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
        media.add("/sdcard/DCIM/Camera/old.jpg", 1, 1_000, 0);
        media.add("/sdcard/DCIM/Camera/clip.mp4", 3, 3_000, 0);
        // Taken at 2,000 s although modified last: the date taken decides.
        media.add("/sdcard/DCIM/Camera/taken.jpg", 1, 9_000, 2_000_000L);
        // Camera_2 starts with the same text as Camera, so it must stay out of the Camera folder
        // list.
        media.add("/sdcard/DCIM/Camera_2/other.jpg", 1, 4_000, 0);
        // Audio is neither image nor video and appears in no list.
        media.add("/sdcard/DCIM/Camera/song.mp3", 2, 5_000, 0);

        List<ModelImage> camera = folder("/sdcard/DCIM/Camera");
        // Newest first by date: clip 3,000,000 ms, taken 2,000,000 ms, old 1,000,000 ms.
        assertEquals(List.of("/sdcard/DCIM/Camera/clip.mp4", "/sdcard/DCIM/Camera/taken.jpg",
                "/sdcard/DCIM/Camera/old.jpg"), paths(camera));
        assertEquals(3, camera.get(0).getType());
        // With no date taken, the 3,000 s modification time becomes 3,000,000 ms.
        assertEquals(Long.valueOf(3_000_000L), camera.get(0).getDate());
        assertEquals("video/mp4", camera.get(0).getMime_type());

        // The storage root holds everything, in the order of the all-media list.
        assertEquals(paths(all()), paths(folder("/sdcard/")));
        // All media ranks other (4,000,000 ms) above the Camera files and still leaves out the
        // song.
        assertEquals(List.of("/sdcard/DCIM/Camera_2/other.jpg", "/sdcard/DCIM/Camera/clip.mp4",
                "/sdcard/DCIM/Camera/taken.jpg", "/sdcard/DCIM/Camera/old.jpg"), paths(all()));
    }

    @Test
    public void noMediaStoreGivesAnEmptyList() throws Exception {
        assertTrue(all().isEmpty());
        assertTrue(folder("/sdcard/DCIM/Camera").isEmpty());
    }
}
