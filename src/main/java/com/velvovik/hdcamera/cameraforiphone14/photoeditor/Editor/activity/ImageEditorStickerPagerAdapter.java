/*
 * A ViewPager adapter that serves a fixed set of eight sticker-category pages to
 * ActivityImageEditor. Each page inflates sticker_items and sets up a four-column grid. It then
 * reads a stored list for its category through FirebaseUtils and writes that list into a category
 * field on the activity. An empty or missing list shows a download button, wired to a
 * category-specific listener that receives this adapter, the page's views and the position.
 * Otherwise the button and progress bar are hidden and a StickerAdapter is bound to the list.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.sticker.adapter.StickerAdapter;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.FirebaseUtils;

class ImageEditorStickerPagerAdapter extends PagerAdapter {
    /**
     * The owning editor supplies the contexts and holds the per-category list fields that
     * instantiateItem overwrites.
     */
    final ActivityImageEditor activity;

    /**
     * The object is the page view returned by instantiateItem, so removing it detaches exactly
     * that page.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Must stay equal to the number of switch cases (0 to 7). A larger count would produce pages
     * that match no case and get no adapter or listener.
     */
    public int getCount() {
        return 8;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with a null parent and not attached; the page joins the pager through
        // container.addView near the end of this method.
        View v = LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.sticker_items, null, false);
        RecyclerView rv = (RecyclerView) v.findViewById(R.id.rv);
        AppCompatButton downloadClick = (AppCompatButton) v.findViewById(R.id.download_click);
        ProgressBar stickerPG = (ProgressBar) v.findViewById(R.id.pg_sticker);
        StickerAdapter stickerAdapter;
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new GridLayoutManager(activity.getApplicationContext(), 4));

        // The position picks the file key and the activity field. For example, position 4 reads
        // the "giddy" file into readgriddyList, and position 7 reads "diadem" into readdimesList.
        switch (position) {
            case 0:

                // The file is read again each time the page is created, which replaces whatever
                // list the activity field held before.
                activity.readHeardList = FirebaseUtils.INSTANCE.readArrayListFromFile(activity, "heard");
                // A null list and an empty list are both treated as not yet downloaded.
                if (activity.readHeardList == null || activity.readHeardList.isEmpty()) {
                    downloadClick.setVisibility(View.VISIBLE);
                    // The listener receives this page's button, progress bar, grid and position,
                    // so it can act on this specific page.
                    downloadClick.setOnClickListener(new ImageEditorHeardStickerDownloadListener(this, downloadClick, stickerPG, rv, position));
                } else {
                    // The progress bar is hidden only in this loaded branch. In the download
                    // branch its visibility stays as the layout sets it.
                    stickerPG.setVisibility(View.GONE);
                    downloadClick.setVisibility(View.GONE);
                    // The adapter receives the category position and the editor activity along
                    // with the list read from the file.
                    stickerAdapter = new StickerAdapter(activity.getApplicationContext(), activity.readHeardList, position, activity);
                    rv.setAdapter(stickerAdapter);
                }

                break;
            case 1:
                activity.readEmojiList = FirebaseUtils.INSTANCE.readArrayListFromFile(activity, "emoji");
                if (activity.readEmojiList == null || activity.readEmojiList.isEmpty()) {
                    downloadClick.setVisibility(View.VISIBLE);
                    downloadClick.setOnClickListener(new ImageEditorEmojiStickerDownloadListener(this, downloadClick, stickerPG, rv, position));
                } else {
                    stickerPG.setVisibility(View.GONE);
                    downloadClick.setVisibility(View.GONE);
                    stickerAdapter = new StickerAdapter(activity.getApplicationContext(), activity.readEmojiList, position, activity);
                    rv.setAdapter(stickerAdapter);
                }

                break;
            case 2:
                activity.readtextList = FirebaseUtils.INSTANCE.readArrayListFromFile(activity, "text");
                if (activity.readtextList == null || activity.readtextList.isEmpty()) {
                    downloadClick.setVisibility(View.VISIBLE);
                    downloadClick.setOnClickListener(new ImageEditorTextStickerDownloadListener(this, downloadClick, stickerPG, rv, position));
                } else {
                    stickerPG.setVisibility(View.GONE);
                    downloadClick.setVisibility(View.GONE);
                    stickerAdapter = new StickerAdapter(activity.getApplicationContext(), activity.readtextList, position, activity);
                    rv.setAdapter(stickerAdapter);
                }

                break;
            case 3:
                activity.readotherList = FirebaseUtils.INSTANCE.readArrayListFromFile(activity, "other");
                if (activity.readotherList == null || activity.readotherList.isEmpty()) {
                    downloadClick.setVisibility(View.VISIBLE);
                    downloadClick.setOnClickListener(new ImageEditorOtherStickerDownloadListener(this, downloadClick, stickerPG, rv, position));
                } else {
                    stickerPG.setVisibility(View.GONE);
                    downloadClick.setVisibility(View.GONE);
                    stickerAdapter = new StickerAdapter(activity.getApplicationContext(), activity.readotherList, position, activity);
                    rv.setAdapter(stickerAdapter);
                }

                break;
            case 4:
                activity.readgriddyList = FirebaseUtils.INSTANCE.readArrayListFromFile(activity, "giddy");
                if (activity.readgriddyList == null || activity.readgriddyList.isEmpty()) {
                    downloadClick.setVisibility(View.VISIBLE);
                    downloadClick.setOnClickListener(new ImageEditorGiddyStickerDownloadListener(this, downloadClick, stickerPG, rv, position));
                } else {
                    stickerPG.setVisibility(View.GONE);
                    downloadClick.setVisibility(View.GONE);
                    stickerAdapter = new StickerAdapter(activity.getApplicationContext(), activity.readgriddyList, position, activity);
                    rv.setAdapter(stickerAdapter);
                }

                break;
            case 5:

                activity.readglassList = FirebaseUtils.INSTANCE.readArrayListFromFile(activity, "glasses");
                if (activity.readglassList == null || activity.readglassList.isEmpty()) {
                    downloadClick.setVisibility(View.VISIBLE);
                    downloadClick.setOnClickListener(new ImageEditorGlassesStickerDownloadListener(this, downloadClick, stickerPG, rv, position));
                } else {
                    stickerPG.setVisibility(View.GONE);
                    downloadClick.setVisibility(View.GONE);
                    stickerAdapter = new StickerAdapter(activity.getApplicationContext(), activity.readglassList, position, activity);
                    rv.setAdapter(stickerAdapter);
                }

                break;
            case 6:
                activity.readcatList = FirebaseUtils.INSTANCE.readArrayListFromFile(activity, "cat");
                if (activity.readcatList == null || activity.readcatList.isEmpty()) {
                    downloadClick.setVisibility(View.VISIBLE);
                    downloadClick.setOnClickListener(new ImageEditorCatStickerDownloadListener(this, downloadClick, stickerPG, rv, position));
                } else {
                    stickerPG.setVisibility(View.GONE);
                    downloadClick.setVisibility(View.GONE);
                    stickerAdapter = new StickerAdapter(activity.getApplicationContext(), activity.readcatList, position, activity);
                    rv.setAdapter(stickerAdapter);
                }
                break;

            case 7:
                activity.readdimesList = FirebaseUtils.INSTANCE.readArrayListFromFile(activity, "diadem");
                if (activity.readdimesList == null || activity.readdimesList.isEmpty()) {
                    downloadClick.setVisibility(View.VISIBLE);
                    downloadClick.setOnClickListener(new ImageEditorDiademStickerDownloadListener(this, downloadClick, stickerPG, rv, position));
                } else {
                    stickerPG.setVisibility(View.GONE);
                    downloadClick.setVisibility(View.GONE);
                    stickerAdapter = new StickerAdapter(activity.getApplicationContext(), activity.readdimesList, position, activity);
                    rv.setAdapter(stickerAdapter);
                }
                break;
        }
        // The inflated view is both added to the pager and returned as the page's key object,
        // which isViewFromObject relies on.
        container.addView(v);
        return v;
    }

    public boolean isViewFromObject(View view, Object object) {
        // This holds because instantiateItem returns the page view itself as the key.
        return view.equals(object);
    }

    /**
     * Keeps the editor reference that every page uses for contexts, file reads and list storage.
     */
    public ImageEditorStickerPagerAdapter(ActivityImageEditor activity) {
        super();
        this.activity = activity;
    }
}
