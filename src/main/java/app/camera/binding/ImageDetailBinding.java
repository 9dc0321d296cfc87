/*
 * Holds the image detail screen's views, all passed in by a caller that has already found them;
 * nothing is looked up here. bottomBar is a nested FiveIconBinding that reaches the bar's icons,
 * while linearLayoutBottomBar is the bar's container view. Hiding the bar and handling an icon
 * therefore go through different fields. The other fields cover the header row, a ViewPager, a
 * GravitySnapRecyclerView, a DraggableFrameLayout, a spinner and two time labels.
 */
package app.camera.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.deniz.draggablelibrary.DraggableFrameLayout;
import com.github.rubensousa.gravitysnaphelper.GravitySnapRecyclerView;

/**
 * Views of activity_img_detail. The bottom bar's icons are delete, edit, favourite, info and share,
 * in FiveIconBinding's order one to five.
 */
public final class ImageDetailBinding {

    @NonNull
    public final LinearLayout linearLayoutHeader;

    @NonNull
    public final FiveIconBinding bottomBar;

    @NonNull
    public final ImageView imgHeaderBack;

    @NonNull
    public final ImageView imgMore;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final LinearLayout linearLayoutBottomBar;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final GravitySnapRecyclerView rcvThumbImageBottom;

    @NonNull
    public final DraggableFrameLayout draggableLayout;

    @NonNull
    public final TextView txtAgo;

    @NonNull
    public final TextView txtTime;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The twelve parameters include same-typed pairs: two LinearLayouts, two ImageViews and two
     * TextViews. Swapping one pair, such as txtAgo and txtTime, compiles and binds each label to
     * the other's field.
     */
    public ImageDetailBinding(@NonNull LinearLayout linearLayoutHeader, @NonNull FiveIconBinding bottomBar,
                              @NonNull ImageView imgHeaderBack, @NonNull ImageView imgMore,
                              @NonNull ConstraintLayout layout, @NonNull LinearLayout linearLayoutBottomBar,
                              @NonNull ProgressBar progressBar,
                              @NonNull GravitySnapRecyclerView rcvThumbImageBottom,
                              @NonNull DraggableFrameLayout draggableLayout, @NonNull TextView txtAgo,
                              @NonNull TextView txtTime, @NonNull ViewPager viewPager) {
        this.linearLayoutHeader = linearLayoutHeader;
        this.bottomBar = bottomBar;
        this.imgHeaderBack = imgHeaderBack;
        this.imgMore = imgMore;
        this.layout = layout;
        this.linearLayoutBottomBar = linearLayoutBottomBar;
        this.progressBar = progressBar;
        this.rcvThumbImageBottom = rcvThumbImageBottom;
        this.draggableLayout = draggableLayout;
        this.txtAgo = txtAgo;
        this.txtTime = txtTime;
        this.viewPager = viewPager;
    }
}
