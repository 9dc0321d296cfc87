/*
 * Robolectric tests of the favourites screen, which is backed by DBHandler. Paths are stored
 * straight into the database, and the screen is opened either through the settings row or
 * directly. The tests check the list, its video marker, its header and its empty-state text. A
 * heart click is followed through to both the adapter and a fresh read of the database, and the
 * list must be measured and laid out before its rows exist as child views.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.database.DBHandler;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.database.ModelFavourite;
import com.velvovik.hdcamera.cameraforiphone14.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FavouriteActivityTest {

    @Test
    public void theSettingsFavouriteRowListsTheStoredPathsAndTheHeartRemovesOne() {
        // Both paths are stored before the activity starts, so the list reads them when it loads.
        Application app = RuntimeEnvironment.getApplication();
        DBHandler db = new DBHandler(app);
        db.addNewCourse("/sdcard/DCIM/icamera/a.jpg");
        db.addNewCourse("/sdcard/DCIM/icamera/b.mp4");

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.layout_favourite).performClick();
        // The screen is built from the intent that the settings click recorded, so it starts the
        // way the app starts it.
        FavouriteActivity activity = Robolectric.buildActivity(FavouriteActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Without a measure and layout pass the RecyclerView has no child views, and getChildAt
        // would return null.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.title_text).getVisibility());
        assertEquals("Favourite", ((TextView) activity.findViewById(R.id.txt_header)).getText().toString());
        // Rows follow the order of insertion: index 0 is the .jpg path and index 1 is the .mp4
        // path, and only the video row shows the icon.
        View video = list.getChildAt(1);
        assertEquals(View.VISIBLE, video.findViewById(R.id.img_video_icon).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.img_video_icon).getVisibility());

        list.getChildAt(0).findViewById(R.id.img_favourite).performClick();

        assertEquals(1, list.getAdapter().getItemCount());
        // A new DBHandler reads back what is left, which proves the heart removed the row from
        // storage and not only from the adapter.
        assertEquals(Arrays.asList(new ModelFavourite("/sdcard/DCIM/icamera/b.mp4")), new DBHandler(app).readCourses());
    }

    /**
     * A single stored favourite, once removed from its row, leaves the list empty and must bring
     * back the empty-state text.
     */
    @Test
    public void removingTheLastShowsTheEmptyText() {
        new DBHandler(RuntimeEnvironment.getApplication()).addNewCourse("/sdcard/DCIM/icamera/a.jpg");
        FavouriteActivity activity = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);

        list.getChildAt(0).findViewById(R.id.img_favourite).performClick();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_text).getVisibility());
    }

    /**
     * With nothing added, the screen opens straight to the empty-state text.
     */
    @Test
    public void noFavouritesShowsTheEmptyText() {
        FavouriteActivity activity = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_text).getVisibility());
    }
}
