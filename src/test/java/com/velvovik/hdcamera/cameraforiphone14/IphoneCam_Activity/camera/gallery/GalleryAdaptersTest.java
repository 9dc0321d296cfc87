package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.adapter.FolderAdapter;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.adapter.ThumbnailAdapter;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.model.ModelFolderItem;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.gallery.model.ModelImage;
import com.velvovik.hdcamera.cameraforiphone14.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryAdaptersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setItemAnimator(null);
        list.setAdapter(adapter);
        relayout(list);
        return list;
    }

    private static void relayout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }

    @Test
    public void anAlbumRowShowsNameAndCountAndATapReportsTheAlbum() {
        List<String> clicked = new ArrayList<>();
        List<ModelFolderItem> folders = List.of(new ModelFolderItem("Camera", 12, "/sdcard/DCIM/Camera/a.jpg"),
                new ModelFolderItem("Others", 1, "/sdcard/b.jpg"));
        RecyclerView list = show(new FolderAdapter(folders, activity, name -> {
            clicked.add(name);
            return kotlin.Unit.INSTANCE;
        }));

        View second = list.getChildAt(1);
        assertEquals("Others", ((TextView) second.findViewById(R.id.folderName)).getText().toString());
        assertEquals("1", ((TextView) second.findViewById(R.id.folderSize)).getText().toString());
        second.performClick();
        assertEquals(List.of("Others"), clicked);
    }

    @Test
    public void aTappedThumbnailIsMarkedAndReported() {
        ArrayList<ModelImage> images = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg", "c.mp4"}) {
            images.add(new ModelImage("/sdcard/DCIM/Camera/" + name, 1, null, null, "image/jpeg"));
        }
        List<Integer> reported = new ArrayList<>();
        RecyclerView strip = show(new ThumbnailAdapter(activity, images, reported::add, 1));
        assertEquals(View.VISIBLE, strip.getChildAt(1).findViewById(R.id.view_selected).getVisibility());

        strip.getChildAt(2).performClick();
        relayout(strip);

        assertEquals(List.of(2), reported);
        assertEquals(View.GONE, strip.getChildAt(1).findViewById(R.id.view_selected).getVisibility());
        assertEquals(View.VISIBLE, strip.getChildAt(2).findViewById(R.id.view_selected).getVisibility());
    }
}
