/*
 * Holds the views of a slider row, two ImageViews, a SeekBar and a TextView, assigned once by the
 * constructor; callers find each view and pass it in that order.
 */
package app.camera.binding;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class SeekBarBinding {

    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView textValue;

    public SeekBarBinding(
            @NonNull ImageView imageFirst,
            @NonNull ImageView imageSecond,
            @NonNull SeekBar seekBar,
            @NonNull TextView textValue) {
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.seekBar = seekBar;
        this.textValue = textValue;
    }


}
