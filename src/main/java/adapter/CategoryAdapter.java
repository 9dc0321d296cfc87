/*
 * Shows category images in a RecyclerView and narrows them by a text query. The constructor stores
 * the given list as allCategories, the fixed full set, and as categories, the list actually shown,
 * which CategoryFilter replaces after each query. onBindViewHolder reads from the shown list,
 * loads the image with Glide, and attaches a CategoryClickListener that carries the item's index
 * in allCategories rather than its row position.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryModal;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryNameModal;

import java.util.ArrayList;
import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * The list currently displayed. publishResults replaces it with a new reference and never
     * edits it in place.
     */
    public List<CategoryNameModal> categories;
    /**
     * The full list that every query is matched against. Filtering reads it but never changes it,
     * so clearing the query brings back every item.
     */
    public final List<CategoryNameModal> allCategories;
    public final Context context;
    public final ArrayList<String> categoryNames;
    public final CategoryModal categoryModal;


    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.cat_name);
        }

    }

    public CategoryAdapter(ArrayList<CategoryNameModal> data, FragmentActivity context,
                           ArrayList<String> categoryNames, CategoryModal categoryModal) {
        this.categories = data;
        // Both fields point to the same list object until the first filter result arrives.
        this.allCategories = this.categories;
        this.context = context;
        this.categoryNames = categoryNames;
        this.categoryModal = categoryModal;
    }

    @Override
    public final int getItemCount() {
        // Follows the filtered list, so the count drops to 0 when no category matches the query.
        return categories.size();
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View singleItem = inflater.inflate(R.layout.category_layout, parent, false);
        return new CategoryViewHolder(singleItem);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        // i is a row in the filtered list, so the item is read from categories and not from
        // allCategories.
        final CategoryNameModal name = this.categories.get(i);

        Glide.with(context).load(name.getCategory_image()).into(categoryViewHolder.image);
        // The listener captures the item and its index in the unfiltered list at bind time, and
        // rebinding a recycled holder replaces it.
        categoryViewHolder.itemView.setOnClickListener(
                new CategoryClickListener(this, allCategories.indexOf(name), name)
        );
    }

    @Override
    @NonNull
    public final Filter getFilter() {
        // Each call builds a new filter. It holds only the adapter, so no state carries over from
        // one filter to the next.
        return new CategoryFilter(this);
    }

    public final class CategoryFilter extends Filter {
        public final CategoryAdapter adapter;

        public CategoryFilter(CategoryAdapter categoryAdapter) {
            this.adapter = categoryAdapter;
        }

        @Override
        public final FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            boolean empty = false;
            boolean isNull = charSequence == null;
            if (!isNull && charSequence.length() == 0) {
                empty = true;
            }
            if (empty || isNull) {
                filterResults.count = this.adapter.allCategories.size();
                filterResults.values = this.adapter.allCategories;
            } else {
                // Both the query and each name are lowercased with the default locale, so the
                // match ignores case.
                String query = charSequence.toString().toLowerCase();
                ArrayList filtered = new ArrayList();
                for (CategoryNameModal categoryNameModal : this.adapter.allCategories) {
                    if (categoryNameModal.getCategory().toLowerCase().contains(query)) {
                        filtered.add(categoryNameModal);
                    }
                }
                filterResults.count = filtered.size();
                filterResults.values = filtered;
            }
            return filterResults;
        }

        @Override
        public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Runs on the UI thread. The displayed list is swapped, and then every row is rebound,
            // because no per-item difference is computed.
            this.adapter.categories = (List)filterResults.values;
            this.adapter.notifyDataSetChanged();
        }
    }
}
