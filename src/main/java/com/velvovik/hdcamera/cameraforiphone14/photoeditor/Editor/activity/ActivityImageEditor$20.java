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

/**
 * Pager adapter for the eight sticker categories. Each page is a freshly inflated view, and that
 * view is also the key object the pager hands back to destroyItem and isViewFromObject.
 */
class ActivityImageEditor$20 extends PagerAdapter {
    final ActivityImageEditor this$0;

    public void destroyItem(ViewGroup container, int position, Object object) {
        // This cast holds because instantiateItem always returns the page view itself as the key.
        container.removeView((View) object);
    }

    public int getCount() {
        // Must equal the number of switch cases in instantiateItem (0 to 7). A larger count would
        // give pages with no list and no download handler.
        return 8;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        // With no root passed, layout params on the layout's root element are not applied. The
        // view is attached by hand before returning.
        View v = LayoutInflater.from(this$0.getBaseContext()).inflate(R.layout.sticker_items, null, false);
        RecyclerView rv = (RecyclerView) v.findViewById(R.id.rv);
        AppCompatButton downloadClick = (AppCompatButton) v.findViewById(R.id.download_click);
        ProgressBar stickerPG = (ProgressBar) v.findViewById(R.id.pg_sticker);
        StickerAdapter stickerAdapter;
        rv.setHasFixedSize(true);
        // Four stickers per row.
        rv.setLayoutManager(new GridLayoutManager(this$0.getApplicationContext(), 4));

        // Every case follows one rule. It reads the cached list for its file key, which is used
        // exactly as written. A null or empty list means nothing is stored yet, so it shows the
        // download button. Otherwise it binds the list straight away.
        switch (position) {
            case 0:

                // This overwrites the activity's field on every instantiate, so the activity
                // always holds the most recent read for this category.
                this$0.readHeardList = FirebaseUtils.INSTANCE.readArrayListFromFile(this$0, "heard");
                if (this$0.readHeardList == null || this$0.readHeardList.isEmpty()) {
                    downloadClick.setVisibility(View.VISIBLE);
                    // The listener gets this page's views and position, so a download can fill
                    // this same page later.
                    downloadClick.setOnClickListener(new ActivityImageEditor$20$1(this, downloadClick, stickerPG, rv, position));
                } else {
                    // The progress bar is hidden only when data exists. In the download branch it
                    // keeps whatever visibility the layout gives it.
                    stickerPG.setVisibility(View.GONE);
                    downloadClick.setVisibility(View.GONE);
                    // The position goes to StickerAdapter along with the list, so it knows which
                    // category it is showing.
                    stickerAdapter = new StickerAdapter(this$0.getApplicationContext(), this$0.readHeardList, position, this$0);
                    rv.setAdapter(stickerAdapter);
                }

                break;
            case 1:
                this$0.readEmojiList = FirebaseUtils.INSTANCE.readArrayListFromFile(this$0, "emoji");
                if (this$0.readEmojiList == null || this$0.readEmojiList.isEmpty()) {
                    downloadClick.setVisibility(View.VISIBLE);
                    downloadClick.setOnClickListener(new ActivityImageEditor$20$2(this, downloadClick, stickerPG, rv, position));
                } else {
                    stickerPG.setVisibility(View.GONE);
                    downloadClick.setVisibility(View.GONE);
                    stickerAdapter = new StickerAdapter(this$0.getApplicationContext(), this$0.readEmojiList, position, this$0);
                    rv.setAdapter(stickerAdapter);
                }

                break;
            case 2:
                this$0.readtextList = FirebaseUtils.INSTANCE.readArrayListFromFile(this$0, "text");
                if (this$0.readtextList == null || this$0.readtextList.isEmpty()) {
                    downloadClick.setVisibility(View.VISIBLE);
                    downloadClick.setOnClickListener(new ActivityImageEditor$20$3(this, downloadClick, stickerPG, rv, position));
                } else {
                    stickerPG.setVisibility(View.GONE);
                    downloadClick.setVisibility(View.GONE);
                    stickerAdapter = new StickerAdapter(this$0.getApplicationContext(), this$0.readtextList, position, this$0);
                    rv.setAdapter(stickerAdapter);
                }

                break;
            case 3:
                this$0.readotherList = FirebaseUtils.INSTANCE.readArrayListFromFile(this$0, "other");
                if (this$0.readotherList == null || this$0.readotherList.isEmpty()) {
                    downloadClick.setVisibility(View.VISIBLE);
                    downloadClick.setOnClickListener(new ActivityImageEditor$20$4(this, downloadClick, stickerPG, rv, position));
                } else {
                    stickerPG.setVisibility(View.GONE);
                    downloadClick.setVisibility(View.GONE);
                    stickerAdapter = new StickerAdapter(this$0.getApplicationContext(), this$0.readotherList, position, this$0);
                    rv.setAdapter(stickerAdapter);
                }

                break;
            case 4:
                this$0.readgriddyList = FirebaseUtils.INSTANCE.readArrayListFromFile(this$0, "giddy");
                if (this$0.readgriddyList == null || this$0.readgriddyList.isEmpty()) {
                    downloadClick.setVisibility(View.VISIBLE);
                    downloadClick.setOnClickListener(new ActivityImageEditor$20$5(this, downloadClick, stickerPG, rv, position));
                } else {
                    stickerPG.setVisibility(View.GONE);
                    downloadClick.setVisibility(View.GONE);
                    stickerAdapter = new StickerAdapter(this$0.getApplicationContext(), this$0.readgriddyList, position, this$0);
                    rv.setAdapter(stickerAdapter);
                }

                break;
            case 5:

                this$0.readglassList = FirebaseUtils.INSTANCE.readArrayListFromFile(this$0, "glasses");
                if (this$0.readglassList == null || this$0.readglassList.isEmpty()) {
                    downloadClick.setVisibility(View.VISIBLE);
                    downloadClick.setOnClickListener(new ActivityImageEditor$20$6(this, downloadClick, stickerPG, rv, position));
                } else {
                    stickerPG.setVisibility(View.GONE);
                    downloadClick.setVisibility(View.GONE);
                    stickerAdapter = new StickerAdapter(this$0.getApplicationContext(), this$0.readglassList, position, this$0);
                    rv.setAdapter(stickerAdapter);
                }

                break;
            case 6:
                this$0.readcatList = FirebaseUtils.INSTANCE.readArrayListFromFile(this$0, "cat");
                if (this$0.readcatList == null || this$0.readcatList.isEmpty()) {
                    downloadClick.setVisibility(View.VISIBLE);
                    downloadClick.setOnClickListener(new ActivityImageEditor$20$7(this, downloadClick, stickerPG, rv, position));
                } else {
                    stickerPG.setVisibility(View.GONE);
                    downloadClick.setVisibility(View.GONE);
                    stickerAdapter = new StickerAdapter(this$0.getApplicationContext(), this$0.readcatList, position, this$0);
                    rv.setAdapter(stickerAdapter);
                }
                break;

            case 7:
                this$0.readdimesList = FirebaseUtils.INSTANCE.readArrayListFromFile(this$0, "diadem");
                if (this$0.readdimesList == null || this$0.readdimesList.isEmpty()) {
                    downloadClick.setVisibility(View.VISIBLE);
                    downloadClick.setOnClickListener(new ActivityImageEditor$20$8(this, downloadClick, stickerPG, rv, position));
                } else {
                    stickerPG.setVisibility(View.GONE);
                    downloadClick.setVisibility(View.GONE);
                    stickerAdapter = new StickerAdapter(this$0.getApplicationContext(), this$0.readdimesList, position, this$0);
                    rv.setAdapter(stickerAdapter);
                }
                break;
        }
        // PagerAdapter expects instantiateItem to add the page to the container itself. The same
        // view is returned as its key.
        container.addView(v);
        return v;
    }

    public boolean isViewFromObject(View view, Object object) {
        // Matches only the exact view returned by instantiateItem.
        return view.equals(object);
    }

    public ActivityImageEditor$20(ActivityImageEditor this$0) {
        super();
        this.this$0 = this$0;
    }
}
