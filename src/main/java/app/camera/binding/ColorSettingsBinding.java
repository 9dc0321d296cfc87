/*
 * Binds a settings panel: close and tick images, a RecyclerView, a SeekBar, a title and a progress
 * label, under a LinearLayout root. bind searches the ids in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. All but the two images are stored as
 * plain View, so callers cast them back, for example to SeekBar, before using type-specific
 * methods.
 */
package app.camera.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;

public final class ColorSettingsBinding {

    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView imageClose;

    @NonNull
    public final ImageView imageTick;

    @NonNull
    public final View recyclerColor;

    @NonNull
    public final View seekBorder;

    @NonNull
    public final View textTitle;

    @NonNull
    public final View textSeekProgress;

    /**
     * Takes every view as an ImageView, in a different order from the other constructor: the two
     * images come first and the root third. bind does not use it.
     */
    public ColorSettingsBinding(@NonNull ImageView imageClose, @NonNull ImageView imageTick,
                                @NonNull ImageView rootView, @NonNull ImageView recyclerColor,
                                @NonNull ImageView seekBorder, @NonNull ImageView textTitle,
                                @NonNull ImageView textSeekProgress) {
        this.imageClose = imageClose;
        this.imageTick = imageTick;
        this.rootView = rootView;
        this.recyclerColor = recyclerColor;
        this.seekBorder = seekBorder;
        this.textTitle = textTitle;
        this.textSeekProgress = textSeekProgress;
    }

    /**
     * Constructor used by bind, with the root first and each child typed as the view class it is
     * looked up as.
     */
    public ColorSettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageClose,
                                @NonNull ImageView imageTick, @NonNull RecyclerView recyclerColor,
                                @NonNull SeekBar seekBorder, @NonNull TextView textTitle, @NonNull TextView textSeekProgress) {
        this.rootView = rootView;
        this.imageClose = imageClose;
        this.imageTick = imageTick;
        this.recyclerColor = recyclerColor;
        this.seekBorder = seekBorder;
        this.textTitle = textTitle;
        this.textSeekProgress = textSeekProgress;
    }

    @NonNull
    public static ColorSettingsBinding bind(@NonNull View view) {
        // id is set before each lookup. When one returns null, id still holds that lookup's id
        // after the nested ifs are left.
        int id;
        missingId:
        {
            // A ConstraintLayout with this id must exist inside the panel, though it is only
            // checked, not stored.
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.constraintLayout);
            if (constraintLayout != null) {
                id = R.id.imageView_close;
                ImageView imageClose = (ImageView) view.findViewById(R.id.imageView_close);
                if (imageClose != null) {
                    id = R.id.imageView_tick;
                    ImageView imageTick = (ImageView) view.findViewById(R.id.imageView_tick);
                    if (imageTick != null) {
                        id = R.id.recycleview_color;
                        RecyclerView recycleviewColor = (RecyclerView) view.findViewById(R.id.recycleview_color);
                        if (recycleviewColor != null) {
                            id = R.id.seekBorder;
                            SeekBar seekBorder = (SeekBar) view.findViewById(R.id.seekBorder);
                            if (seekBorder != null) {
                                // The view with id textView2 becomes the textTitle field.
                                id = R.id.textView2;
                                TextView textView2 = (TextView) view.findViewById(R.id.textView2);
                                if (textView2 != null) {
                                    id = R.id.txt_seek_progress;
                                    TextView txtSeekProgress = (TextView) view.findViewById(R.id.txt_seek_progress);
                                    if (txtSeekProgress != null) {
                                        // The outer view is cast to LinearLayout here. Passing any
                                        // other root type throws ClassCastException, and only
                                        // after all seven lookups have passed.
                                        return new ColorSettingsBinding((LinearLayout) view, imageClose,
                                                imageTick, recycleviewColor, seekBorder, textView2, txtSeekProgress);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
