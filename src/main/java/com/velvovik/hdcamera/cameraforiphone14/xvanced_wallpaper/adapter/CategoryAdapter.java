/*
 * Shows category images in category_layout rows, loading each one with Glide and attaching a
 * CategoryAdapter$1 that opens the wallpaper screen for that item. Two list references are kept.
 * modalList is the full list given at construction, and categoryNameModals is the list currently
 * shown. The Filter from getFilter searches the full list by case-insensitive substring on
 * getCategory and then swaps the shown list, so getItemCount and onBindViewHolder follow the
 * latest filter result.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryModal;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryNameModal;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Myview> implements Filterable {
    public CategoryModal categoryModal;
    public Context context;
    public List<CategoryNameModal> categoryNameModals;
    public ArrayList<String> name;
    public List<CategoryNameModal> modalList;

    public CategoryAdapter(List<CategoryNameModal> categoryNameModals, Context context, ArrayList<String> name, CategoryModal categoryModal) {
        this.categoryNameModals = categoryNameModals;
        // Both fields start as the same list object; only categoryNameModals is ever replaced by
        // filtering, so modalList keeps every category as the source for later searches.
        this.modalList = categoryNameModals;
        this.context = context;
        this.name = name;
        this.categoryModal = categoryModal;


    }

    public class Myview extends RecyclerView.ViewHolder {
        ImageView imgCat;

        public Myview(@NonNull View itemView) {
            super(itemView);
            // The view with id cat_name in category_layout must be an ImageView, or this
            // assignment fails at runtime.
            imgCat = itemView.findViewById(R.id.cat_name);

        }
    }

    @NonNull
    @Override
    public Myview onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Myview(LayoutInflater.from(context).inflate(R.layout.category_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Myview holder, int position) {

        final int[] pos = {position};
        final CategoryNameModal categoryNameModal = categoryNameModals.get(pos[0]);
        Glide.with(context).load(categoryNameModal.getCategory_image()).into(holder.imgCat);

        // A new listener is made on every bind, so a recycled holder's click reports the item and
        // position it is showing now.
        holder.itemView.setOnClickListener(new CategoryAdapter$1(this, pos[0], categoryNameModal));
    }

    @Override
    public int getItemCount() {
        return categoryNameModals.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();

                // Null or empty query: the results point at modalList itself, which restores the
                // full list.
                if (constraint == null || constraint.length() == 0) {
                    results.count = modalList.size();
                    results.values = modalList;
                } else {
                    String filterPattern = constraint.toString().toLowerCase();
                    List<CategoryNameModal> filterModal = new ArrayList<>();
                    for (CategoryNameModal modal : modalList) {
                        // Example: the query "Nat" becomes "nat" and matches categories "Nature"
                        // and "SuperNatural". The loop runs over modalList, not the shown subset,
                        // so a wider query after a narrow one still finds every match.
                        if (modal.getCategory().toLowerCase().contains(filterPattern)) {
                            filterModal.add(modal);
                        }
                    }
                    results.count = filterModal.size();
                    results.values = filterModal;
                }
                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Filter delivers publishResults on the main thread, which is where swapping the
                // list and calling notifyDataSetChanged must happen for RecyclerView.
                categoryNameModals = (List<CategoryNameModal>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
