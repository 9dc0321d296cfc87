/*
 * Inflates activity_scrap_book without a parent and looks up each view once, in the constructor,
 * so the scrapbook screen uses typed fields. The background and border panels are grouped into
 * nested binding classes, each searching only inside its own panel root. The header is bound
 * through HeaderBinding2. The NonNull marks hold only while every id, including those inside the
 * panels, exists in the layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;
import com.xiaopo.flying.sticker.StickerView;

import app.camera.binding.HeaderBinding2;

/**
 * Views of activity_scrap_book: the canvas (background image under the sticker view), the option
 * panels and the tool buttons that switch between them.
 */
public final class ActivityScrapBookBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final HeaderBinding2 header;
    @NonNull public final FrameLayout layoutCanvas;
    @NonNull public final ImageView imgBackground;
    @NonNull public final StickerView stickerView;
    @NonNull public final RecyclerView rvSize;
    @NonNull public final BackgroundBinding layoutBackground;
    @NonNull public final RecyclerView rvBlur;
    @NonNull public final RecyclerView rvColor;
    @NonNull public final BorderBinding layoutBorder;
    @NonNull public final RecyclerView rvEmoji;
    /**
     * The nine tool buttons are declared together; each switches the option panel below the
     * canvas.
     */
    @NonNull public final TextView btnSize, btnBackground, btnBlur, btnColor, btnBorder, btnFrame, btnSticker, btnEmoji, btnText;

    /** The background panel: the menu of sources and the drawables of the chosen set. */
    public static final class BackgroundBinding {
        @NonNull public final View root;
        @NonNull public final RecyclerView rvBackgroundMenu;
        @NonNull public final RecyclerView rvBackground;

        /**
         * The ids are searched under the panel root only, so the same ids used elsewhere in the
         * screen cannot be picked up by mistake.
         */
        BackgroundBinding(@NonNull View root) {
            this.root = root;
            this.rvBackgroundMenu = root.findViewById(R.id.rv_background_menu);
            this.rvBackground = root.findViewById(R.id.rv_background);
        }
    }

    /** The border panel: the width slider and its value. */
    public static final class BorderBinding {
        @NonNull public final View root;
        @NonNull public final SeekBar seekBorder;
        @NonNull public final TextView txtBorderWidth;

        /**
         * Like BackgroundBinding, this searches only inside the border panel's root.
         */
        BorderBinding(@NonNull View root) {
            this.root = root;
            this.seekBorder = root.findViewById(R.id.seek_border);
            this.txtBorderWidth = root.findViewById(R.id.txt_border_width);
        }
    }

    private ActivityScrapBookBinding(@NonNull ConstraintLayout root) {
        this.root = root;
        // The header is found by its include id and bound separately, so its inner views come from
        // HeaderBinding2.
        this.header = HeaderBinding2.bind(root.findViewById(R.id.header));
        this.layoutCanvas = root.findViewById(R.id.layout_canvas);
        this.imgBackground = root.findViewById(R.id.img_background);
        this.stickerView = root.findViewById(R.id.sticker_view);
        this.rvSize = root.findViewById(R.id.rv_size);
        // The background panel is wrapped before its two lists are looked up. If layout_background
        // were missing, the nested constructor would receive null and fail on its first lookup.
        this.layoutBackground = new BackgroundBinding(root.findViewById(R.id.layout_background));
        this.rvBlur = root.findViewById(R.id.rv_blur);
        this.rvColor = root.findViewById(R.id.rv_color);
        // Wrapped the same way as the background panel, so the slider and its value label are
        // reached through layoutBorder.
        this.layoutBorder = new BorderBinding(root.findViewById(R.id.layout_border));
        this.rvEmoji = root.findViewById(R.id.rv_emoji);
        this.btnSize = root.findViewById(R.id.btn_size);
        this.btnBackground = root.findViewById(R.id.btn_background);
        this.btnBlur = root.findViewById(R.id.btn_blur);
        this.btnColor = root.findViewById(R.id.btn_color);
        this.btnBorder = root.findViewById(R.id.btn_border);
        this.btnFrame = root.findViewById(R.id.btn_frame);
        this.btnSticker = root.findViewById(R.id.btn_sticker);
        this.btnEmoji = root.findViewById(R.id.btn_emoji);
        this.btnText = root.findViewById(R.id.btn_text);
    }

    @NonNull
    public static ActivityScrapBookBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast requires the layout's root element to be a ConstraintLayout. With a null
        // parent, the root's layout_ attributes are resolved only after root is attached, as by
        // setContentView.
        return new ActivityScrapBookBinding(
                (ConstraintLayout) inflater.inflate(R.layout.activity_scrap_book, null, false));
    }
}
