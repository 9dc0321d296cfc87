package app.camera.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.m_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;

/**
 * View references for the color settings layout. Fields are typed View so both constructors can
 * fill them with different widget types.
 */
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
     * The constructor bind uses. The root is a LinearLayout here.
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
        int id;
        missingId:
        {
            // id is set before each lookup, so a null result is reported under that view's id.
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) m_2.v(R.id.constraintLayout, view);
            // constraintLayout is only required to be present. It is not stored.
            if (constraintLayout != null) {
                id = R.id.imageView_close;
                ImageView imageClose = (ImageView) m_2.v(R.id.imageView_close, view);
                if (imageClose != null) {
                    id = R.id.imageView_tick;
                    ImageView imageTick = (ImageView) m_2.v(R.id.imageView_tick, view);
                    if (imageTick != null) {
                        id = R.id.recycleview_color;
                        RecyclerView recycleviewColor = (RecyclerView) m_2.v(R.id.recycleview_color, view);
                        if (recycleviewColor != null) {
                            id = R.id.seekBorder;
                            SeekBar seekBorder = (SeekBar) m_2.v(R.id.seekBorder, view);
                            if (seekBorder != null) {
                                id = R.id.textView2;
                                TextView textView2 = (TextView) m_2.v(R.id.textView2, view);
                                if (textView2 != null) {
                                    id = R.id.txt_seek_progress;
                                    TextView txtSeekProgress = (TextView) m_2.v(R.id.txt_seek_progress, view);
                                    if (txtSeekProgress != null) {
                                        // textView2 becomes textTitle. The root cast happens only
                                        // after every child has been found.
                                        return new ColorSettingsBinding((LinearLayout) view, imageClose,
                                                imageTick, recycleviewColor, seekBorder, textView2, txtSeekProgress);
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
