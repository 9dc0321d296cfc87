/*
 * Lists categories as rows, each with a title and a nested horizontal RecyclerView driven by a new
 * WallpaperAdapter. The row index i picks the category from parentItemList, picks the entry inside
 * that category's data list, and becomes the child adapter's pos. All child lists share one
 * recycled view pool, and each row's more link opens WallpaperImageActivity through j_2.b().d.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.adapter;

import a4.b_2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.j_2;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.WallpaperImageActivity;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryModal;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryNameModal;

import java.util.List;

public class WallpaperImageAdapter extends RecyclerView.g_2<WallpaperImageAdapter.ParentViewHolder> {
    Context context;
    boolean flag;
    private List<CategoryModal> parentItemList;
    /**
     * Shared by every row's child list so thumbnail holders can be reused across rows instead of
     * each row keeping its own.
     */
    private RecyclerView.u_2 viewPool = new RecyclerView.u_2();

    public static class ParentViewHolder extends RecyclerView.d0 {
        RecyclerView childRecyclerView;
        LinearLayout img_more;
        TextView textView;

        public ParentViewHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(R.id.parent_item_title);
            this.childRecyclerView = (RecyclerView) view.findViewById(R.id.child_recycler_view);
            this.img_more = (LinearLayout) view.findViewById(R.id.layout_more);
        }
    }

    @SuppressLint("RecyclerView")
    public void onBindViewHolder(ParentViewHolder parentViewHolder, final int i) {
        final CategoryModal categoryModal = this.parentItemList.get(i);
        // Row i reads entry i of its own category's data list, so the category at row i needs at
        // least i + 1 entries; e.g. row 3 reads getData().get(3).
        parentViewHolder.textView.setText(((CategoryNameModal) categoryModal.getData().get(i)).getCategory());
        // Orientation 0 is horizontal, and false means the item order is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(parentViewHolder.childRecyclerView.getContext(), 0, false);
        // The prefetch count is the size of the category's data list, not the six cells the child
        // adapter reports.
        linearLayoutManager.setInitialPrefetchItemCount(categoryModal.getData().size());
        // A new child adapter is created on every bind, so a recycled row shows the data for its
        // current position.
        WallpaperAdapter wallpaperAdapter = new WallpaperAdapter(((CategoryNameModal) categoryModal.getData().get(i)).getImages(), categoryModal, this.context, i, this.flag);
        parentViewHolder.childRecyclerView.setLayoutManager(linearLayoutManager);
        parentViewHolder.childRecyclerView.setAdapter(wallpaperAdapter);
        parentViewHolder.childRecyclerView.setRecycledViewPool(this.viewPool);
        parentViewHolder.img_more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                j_2.b().d((Activity) WallpaperImageAdapter.this.context, str -> {
                    Intent intent = new Intent(WallpaperImageAdapter.this.context, WallpaperImageActivity.class);
                    // Sends the row index, this adapter's flag and the whole CategoryModal, the
                    // same extras WallpaperAdapter's more button sends.
                    intent.putExtra("POSITION", i);
                    intent.putExtra("flag", WallpaperImageAdapter.this.flag);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("modal", categoryModal);
                    intent.putExtras(bundle);
                    WallpaperImageAdapter.this.context.startActivity(intent);
                });
            }
        });
    }

    public ParentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ParentViewHolder(b_2.j(viewGroup, R.layout.item_category_header, viewGroup, false));
    }

    public WallpaperImageAdapter(List<CategoryModal> parentItemList, Context context, boolean flag) {
        this.parentItemList = parentItemList;
        this.context = context;
        this.flag = flag;
    }

    public int getItemCount() {
        return this.parentItemList.size();
    }
}
