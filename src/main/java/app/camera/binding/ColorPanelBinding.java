/*
 * Collects the views of a panel from an inflated view: a RecyclerView, close and tick images, and
 * three text labels. bind looks each id up in a fixed order and stops at the first one it cannot
 * find, reporting that id by name in a NullPointerException. Two of the lookups, a
 * ConstraintLayout and a LinearLayout, only have to exist; they are checked but not kept.
 */
package app.camera.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;

public final class ColorPanelBinding {

    @NonNull
    public final RecyclerView recyclerViewColor;

    @NonNull
    public final ImageView imageClose;

    @NonNull
    public final ImageView imageTick;

    @NonNull
    public final TextView textAddMore;

    @NonNull
    public final TextView textBlur;

    @NonNull
    public final TextView textColor;

    public ColorPanelBinding(@NonNull RecyclerView recyclerViewColor,
                             @NonNull ImageView imageClose, @NonNull ImageView imageTick,
                             @NonNull TextView textAddMore, @NonNull TextView textBlur, @NonNull TextView textColor) {
        this.recyclerViewColor = recyclerViewColor;
        this.imageClose = imageClose;
        this.imageTick = imageTick;
        this.textAddMore = textAddMore;
        this.textBlur = textBlur;
        this.textColor = textColor;
    }

    /**
     * Each step first stores the id it is about to search for. When a lookup returns null, the
     * variable id still names the missing view after control leaves the nested ifs.
     */
    @NonNull
    public static ColorPanelBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.RecyCleView_color;
            RecyclerView RecyCleViewColor = (RecyclerView) view.findViewById(R.id.RecyCleView_color);
            if (RecyCleViewColor != null) {
                // This is a presence check only: removing this view from the layout makes bind
                // throw here, with constraintLayout in the message.
                id = R.id.constraintLayout;
                ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.constraintLayout);
                if (constraintLayout != null) {
                    id = R.id.imageView_close;
                    ImageView imageClose = (ImageView) view.findViewById(R.id.imageView_close);
                    if (imageClose != null) {
                        id = R.id.imageView_tick;
                        ImageView imageTick = (ImageView) view.findViewById(R.id.imageView_tick);
                        if (imageTick != null) {
                            id = R.id.linearLayout4;
                            LinearLayout linearLayout4 = (LinearLayout) view.findViewById(R.id.linearLayout4);
                            if (linearLayout4 != null) {
                                id = R.id.txt_addMore;
                                TextView txtAddMore = (TextView) view.findViewById(R.id.txt_addMore);
                                if (txtAddMore != null) {
                                    id = R.id.txt_blur;
                                    TextView txtBlur = (TextView) view.findViewById(R.id.txt_blur);
                                    if (txtBlur != null) {
                                        id = R.id.txt_color;
                                        TextView txtColor = (TextView) view.findViewById(R.id.txt_color);
                                        if (txtColor != null) {
                                            // The root view must be a ConstraintLayout
                                            ConstraintLayout rootView = (ConstraintLayout) view;
                                            // Only reached when all eight lookups returned
                                            // non-null views.
                                            return new ColorPanelBinding(
                                                    RecyCleViewColor, imageClose, imageTick, txtAddMore,
                                                    txtBlur, txtColor);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any lookup returned null; it leaves the labeled block with id holding
            // that lookup's id.
            break missingId;
        }
        // getResourceName turns the integer id into its package:type/entry form. For example, if
        // txt_blur is absent, the message ends in the app package followed by :id/txt_blur.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
