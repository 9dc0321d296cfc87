/*
 * Builds the six pages of the puzzle screen's sticker pager, each a four-column grid for one
 * sticker category. A page first reads its category's list from a local file into the matching
 * field on the activity. A saved, non-empty list fills the grid at once. Otherwise the page shows
 * a download button, whose listener fetches the list, stores it on the same activity field and
 * fills the grid. The activity is the shared state: its list fields, width and context are read
 * both here and by the listeners.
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

class PuzzleStickerPagerAdapter extends PagerAdapter {
  /**
   * Shared with the download listeners through their pagerAdapter field; they write fetched lists
   * into its fields.
   */
  final ActivityPuzzleView activity;

  public PuzzleStickerPagerAdapter(ActivityPuzzleView activity) {
    this.activity = activity;
  }
  
  @Override
  public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject) {
    // The object is the view that instantiateItem returned, so it can be removed directly.
    paramViewGroup.removeView((View)paramObject);
  }
  
  @Override
  public int getCount() {
    // Fixed at six to match case labels 0 to 5 in instantiateItem; any higher position would
    // inflate a page with no category set up.
    return 6;
  }
  
  @Override
  public Object instantiateItem(ViewGroup paramViewGroup, int position) 
  {
    // Inflated without a parent; the view is attached to the container by addView at the end of
    // this method.
    View view = LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.sticker_items, null, false);

    RecyclerView recyclerView =  view.findViewById(R.id.rv);
    AppCompatButton button = view.findViewById(R.id.download_click);
    ProgressBar progressBar =  view.findViewById(R.id.pg_sticker);

    recyclerView.setHasFixedSize(true);
    // Four stickers per row.
    recyclerView.setLayoutManager(new GridLayoutManager(activity.getApplicationContext(), 4));
    // Positions map to categories: 0 heard, 1 emoji, 2 text, 3 other, 4 giddy, 5 glasses. Each
    // time a page is rebuilt, the file is read again, replacing any list already held on the
    // activity.
    switch (position) {
      case 5:
        activity.puzzleReadglass = FirebaseUtils.INSTANCE.readArrayListFromFile(activity, "glasses");
        // Null and empty both mean nothing is stored, so the page offers the download; the
        // spinner's visibility is left untouched here until the tap.
        if (activity.puzzleReadglass == null || activity.puzzleReadglass.isEmpty()) {
          button.setVisibility(View.VISIBLE);
          button.setOnClickListener(new PuzzleGlassesStickerDownloadListener(this, button, progressBar, recyclerView));
          break;
        } 
        // A stored list needs no download, so the spinner and the button are both hidden before
        // the grid gets its adapter.
        progressBar.setVisibility(View.GONE);
        button.setVisibility(View.GONE);
        recyclerView.setAdapter(new StickerAdapter(activity.getApplicationContext(), activity.puzzleReadglass, activity.deviceWidth, activity));
        break;
      case 4:
        activity.puzzleReadgriddy = FirebaseUtils.INSTANCE.readArrayListFromFile(activity, "giddy");
        if (activity.puzzleReadgriddy == null || activity.puzzleReadgriddy.isEmpty()) {
          button.setVisibility(View.VISIBLE);
          button.setOnClickListener(new PuzzleGiddyStickerDownloadListener(this, button, progressBar, recyclerView));
          break;
        } 
        progressBar.setVisibility(View.GONE);
        button.setVisibility(View.GONE);
        recyclerView.setAdapter(new StickerAdapter(activity.getApplicationContext(), activity.puzzleReadgriddy, activity.deviceWidth, activity));
        break;
      case 3:
        activity.puzzleReadother = FirebaseUtils.INSTANCE.readArrayListFromFile(activity, "other");
        if (activity.puzzleReadother == null || activity.puzzleReadother.isEmpty()) {
          button.setVisibility(View.VISIBLE);
          button.setOnClickListener(new PuzzleOtherStickerDownloadListener(this, button, progressBar, recyclerView));
          break;
        } 
        progressBar.setVisibility(View.GONE);
        button.setVisibility(View.GONE);
        recyclerView.setAdapter(new StickerAdapter(activity.getApplicationContext(), activity.puzzleReadother, activity.deviceWidth, activity));
        break;
      case 2:
        activity.puzzleReadtext = FirebaseUtils.INSTANCE.readArrayListFromFile(activity, "text");
        if (activity.puzzleReadtext == null || activity.puzzleReadtext.isEmpty()) {
          button.setVisibility(View.VISIBLE);
          button.setOnClickListener(new PuzzleTextStickerDownloadListener(this, button, progressBar, recyclerView));
          break;
        } 
        progressBar.setVisibility(View.GONE);
        button.setVisibility(View.GONE);
        recyclerView.setAdapter(new StickerAdapter(activity.getApplicationContext(), activity.puzzleReadtext, activity.deviceWidth, activity));
        break;
      case 1:
        activity.puzzleReadEmoji = FirebaseUtils.INSTANCE.readArrayListFromFile(activity, "emoji");
        if (activity.puzzleReadEmoji == null || activity.puzzleReadEmoji.isEmpty()) {
          button.setVisibility(View.VISIBLE);
          button.setOnClickListener(new PuzzleEmojiStickerDownloadListener(this, button, progressBar, recyclerView));
          break;
        } 
        progressBar.setVisibility(View.GONE);
        button.setVisibility(View.GONE);
        recyclerView.setAdapter(new StickerAdapter(activity.getApplicationContext(), activity.puzzleReadEmoji, activity.deviceWidth, activity));
        break;
      case 0:
        activity.puzzleReadHeard = FirebaseUtils.INSTANCE.readArrayListFromFile(activity, "heard");
        if (activity.puzzleReadHeard == null || activity.puzzleReadHeard.isEmpty()) {
          button.setVisibility(View.VISIBLE);
          button.setOnClickListener(new PuzzleHeardStickerDownloadListener(this, button, progressBar, recyclerView));
          break;
        } 
        progressBar.setVisibility(View.GONE);
        button.setVisibility(View.GONE);
        recyclerView.setAdapter(new StickerAdapter(activity.getApplicationContext(), activity.puzzleReadHeard, activity.deviceWidth, activity));
        break;
    } 
    // The pager expects the page to be added to the container and the same view to be returned as
    // its key.
    paramViewGroup.addView(view);
    return view;
  }
  
  @Override
  public boolean isViewFromObject(View paramView, Object paramObject) {
    // Pages are keyed by their own view, so the returned object matches only its own page view.
    return paramView.equals(paramObject);
  }
}
