/*
 * Supplies the icon tabs for a RecyclerTabLayout tied to a ViewPager. The tab count is the pager
 * adapter's page count, and each tab shows an icon picked by its position. Tapping a tab moves the
 * pager to the matching page. The highlighted tab is the one whose position equals
 * getCurrentIndicatorPosition from the base class, and it is shown through the ImageView's
 * selected state.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.sticker.adapter;

import util.AnimHelper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvovik.hdcamera.cameraforiphone14.R;

public class TopTabAdapter extends RecyclerTabLayout.Adapter<TopTabAdapter.ViewHolder> {
    private PagerAdapter mAdapater;
    private Context context;
    public TopTabAdapter(ViewPager viewPager,Context context) {
        super(viewPager);
        // The pager adapter is read once, here, so the ViewPager must already have its adapter
        // before this constructor runs. An adapter set on the pager later is not seen by
        // getItemCount.
        mAdapater = mViewPager.getAdapter();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mAdapater.getCount();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new ViewHolder(AnimHelper.inflate(parent, R.layout.top_tab_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Icons are assigned only for positions 0 through 5. Any other position goes through no
        // branch and keeps the drawable the view already had.
        switch (position){
            case 0:
                holder.imageView.setImageDrawable(context.getDrawable(R.drawable.heard));
                break;
            case 1:
                holder.imageView.setImageDrawable(context.getDrawable(R.drawable.emoij));
                break;
            case 2:
                holder.imageView.setImageDrawable(context.getDrawable(R.drawable.text));
                break;
            case 3:
                holder.imageView.setImageDrawable(context.getDrawable(R.drawable.other));
                break;
            case 4:
                holder.imageView.setImageDrawable(context.getDrawable(R.drawable.giddy));
                break;
            case 5:
                holder.imageView.setImageDrawable(context.getDrawable(R.drawable.glasses));
                break;
        }


        // This runs on every bind, so the selected look follows the indicator each time the tabs
        // are rebound.
        holder.imageView.setSelected(position == getCurrentIndicatorPosition());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves the pager to the tab's current adapter position. For example, tapping
                    // the third tab shows page index 2.
                    getViewPager().setCurrentItem(getAdapterPosition());
                }
            });
        }
    }
}
