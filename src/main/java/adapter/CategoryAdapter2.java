/*
 * Builds a vertical list of category rows, each showing a title and a horizontal strip of images
 * driven by its own ImageAdapter2. Each bind takes entry pos from the row's category data for both
 * the title and the image list. It then attaches a new child adapter and layout manager, and
 * points the child list at one pool shared by all rows. The row's more area is handled by
 * CategoryMoreClickListener, which shows an ad and passes along the row's category.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryModal;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryNameModal;

import util.AnimHelper;

import java.util.ArrayList;
import java.util.List;

public final class CategoryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<CategoryModal> categories;
    public final Context context;
    public final boolean enabled;
    /**
     * Shared by every child list, so image cells leaving one row can be reused by another instead
     * of being inflated again.
     */
    public final RecyclerView.RecycledViewPool sharedPool = new RecyclerView.RecycledViewPool();

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }

    /**
     * The list is stored as given, not copied, so the item count follows later changes to it.
     */
    public CategoryAdapter2(ArrayList categories, Context context, boolean isPremiumOrSubscribed) {
        this.categories = categories;
        this.context = context;
        this.enabled = isPremiumOrSubscribed;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = AnimHelper.inflate(viewGroup, R.layout.item_category_header, viewGroup, false);

        return new CategoryViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) final int pos) {

        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        final CategoryModal adapterPosition = this.categories.get(pos);

        final RecyclerView childRecyclerView = categoryViewHolder.childRecyclerView;

        TextView titleView = categoryViewHolder.titleView;
        List<CategoryNameModal> data = adapterPosition.getData();
        // The data entry is chosen by the row index itself: row 2 reads data.get(2), so each
        // category's data needs more than pos entries.
        CategoryNameModal categoryNameModal = data.get(pos);
        String categoryTitle = categoryNameModal.getCategory();
        titleView.setText(categoryTitle);

        // Orientation 0 is horizontal and not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(childRecyclerView.getContext(), 0, false);
        linearLayoutManager.setInitialPrefetchItemCount(adapterPosition.getData().size());

        ImageAdapter2 imageAdapter2 = new ImageAdapter2(adapterPosition.getData().get(pos).getImages(), adapterPosition, this.context, pos, this.enabled);

        childRecyclerView.setLayoutManager(linearLayoutManager);
        childRecyclerView.setAdapter(imageAdapter2);
        childRecyclerView.setRecycledViewPool(this.sharedPool);

        // pos and the category are captured at bind time, and the listener is replaced on every
        // bind.
        categoryViewHolder.moreLayout.setOnClickListener(new CategoryMoreClickListener(CategoryAdapter2.this, pos, adapterPosition));
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView childRecyclerView;
        public final LinearLayout moreLayout;
        public final TextView titleView;

        public CategoryViewHolder(View view) {
            super(view);
            childRecyclerView = (RecyclerView) view.findViewById(R.id.child_recycler_view);
            moreLayout = (LinearLayout) view.findViewById(R.id.layout_more);
            titleView = (TextView) view.findViewById(R.id.parent_item_title);
        }
    }
}
