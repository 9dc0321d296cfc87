package app.camera.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.m_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;

/**
 * View references for the color panel layout. Every field is non-null once built.
 */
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
     * Throws NullPointerException naming the first required child that cannot be found. If the
     * root view is not a ConstraintLayout, it throws ClassCastException.
     */
    @NonNull
    public static ColorPanelBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.RecyCleView_color;
            RecyclerView RecyCleViewColor = (RecyclerView) m_2.v(R.id.RecyCleView_color, view);
            if (RecyCleViewColor != null) {
                // constraintLayout and linearLayout4 are only required to be present. They are not
                // stored in the binding.
                id = R.id.constraintLayout;
                ConstraintLayout constraintLayout = (ConstraintLayout) m_2.v(R.id.constraintLayout, view);
                if (constraintLayout != null) {
                    id = R.id.imageView_close;
                    ImageView imageClose = (ImageView) m_2.v(R.id.imageView_close, view);
                    if (imageClose != null) {
                        id = R.id.imageView_tick;
                        ImageView imageTick = (ImageView) m_2.v(R.id.imageView_tick, view);
                        if (imageTick != null) {
                            id = R.id.linearLayout4;
                            LinearLayout linearLayout4 = (LinearLayout) m_2.v(R.id.linearLayout4, view);
                            if (linearLayout4 != null) {
                                id = R.id.txt_addMore;
                                TextView txtAddMore = (TextView) m_2.v(R.id.txt_addMore, view);
                                if (txtAddMore != null) {
                                    id = R.id.txt_blur;
                                    TextView txtBlur = (TextView) m_2.v(R.id.txt_blur, view);
                                    if (txtBlur != null) {
                                        id = R.id.txt_color;
                                        TextView txtColor = (TextView) m_2.v(R.id.txt_color, view);
                                        if (txtColor != null) {
                                            // The root view must be a ConstraintLayout
                                            ConstraintLayout rootView = (ConstraintLayout) view;
                                            // The view order here must match the constructor's
                                            // parameter order: list, close, tick, add more, blur,
                                            // color.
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
            // Reached only when a lookup came back null.
            break missingId;
        }
        // getResourceName throws Resources.NotFoundException if id is not a known resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
