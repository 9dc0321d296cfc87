/*
 * Draws text over a background drawable, both through the sticker matrix, and takes the sticker's
 * size from the background's intrinsic size. updateLayout fits the text into textArea by shrinking
 * the size in 2 px steps down to a 6 sp floor, ending the text with an ellipsis if it is still too
 * tall. It then stores the resulting StaticLayout. drawContent centres that layout vertically, so
 * updateLayout must have built it first, since layout starts null.
 */
package sticker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.velvovik.hdcamera.cameraforiphone14.R;

public final class TextSticker2 extends Sticker2 {
    public StaticLayout layout;
    public final Context context;
    public final Layout.Alignment alignment;
    public final Rect bounds;
    public Drawable background;
    public final float lineSpacing;
    public final Rect textArea;
    public String text;
    public final TextPaint textPaint;
    public float textSize;
    public final float minTextSize;


    public TextSticker2(Context context) {
        this.lineSpacing = 1.0f;
        this.context = context;
        this.background = null;
        // The background must be set before the bounds below, since getWidth and getHeight read
        // its intrinsic size.
        Drawable d = ContextCompat.getDrawable(context, R.drawable.sticker_transparent_background);

        this.background = d;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.textPaint = new TextPaint(1);
        this.bounds = new Rect(0, 0, getWidth(), getHeight());
        this.textArea = new Rect(0, 0, getWidth(), getHeight());

        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // 6 sp in pixels: with scaledDensity 2.0 the floor is 12 px, and the starting size below,
        // 32 sp, is 64 px.
        this.minTextSize = 6.0f * (displayMetrics.scaledDensity);
        Resources res = context.getResources();
        DisplayMetrics displayMetrics2 = res.getDisplayMetrics();
        float swSptoPixels = displayMetrics2.scaledDensity * 32.0f;

        this.textSize = swSptoPixels;
        this.alignment = Layout.Alignment.ALIGN_CENTER;
        this.textPaint.setTextSize(swSptoPixels);
    }

    @Override
    public final void drawContent(Canvas canvas) {
        Matrix matrix = this.matrix;
        canvas.save();
        canvas.concat(matrix);
        // The background gets its own save and restore so the text translate below does not move
        // it.
        if (this.background != null) {
            Drawable d = this.background;
            d.setBounds(this.bounds);
            Drawable d2 = this.background;
            d2.draw(canvas);
        }
        canvas.restore();
        canvas.save();
        canvas.concat(matrix);
        float xOff = 0.0f;
        float yOff = 0.0f;
        // Centre the text vertically, either in the whole sticker or in the text area
        if (this.textArea.width() == getWidth()) {
            StaticLayout staticLayout = this.layout;
            // Integer halves: a sticker 200 high with a layout 80 high gives yOff 100 minus 40, so
            // 60.
            yOff = (getHeight() / 2) - (staticLayout.getHeight() / 2);
        } else {
            xOff = this.textArea.left;
            yOff = this.textArea.top + (this.textArea.height() / 2);
            StaticLayout staticLayout2 = this.layout;
            // A textArea with top 20 and height 100 and a layout 60 high gives 20 plus 50 minus
            // 30, so 40, with xOff at the area's left.
            yOff -= staticLayout2.getHeight() / 2;
        }
        canvas.translate(xOff, yOff);
        StaticLayout staticLayout3 = this.layout;
        staticLayout3.draw(canvas);
        canvas.restore();
    }

    // Shrinks the text size until the text fits the text area, ellipsizing at the minimum size
    public final void updateLayout() {
        // maxWidth holds the area's height, the limit the layout height is tested against; width
        // is the wrap width.
        int maxWidth = this.textArea.height();
        int width = this.textArea.width();

        if (this.text != null) {
            String s = this.text;
            if (s.length() <= 0 || maxWidth <= 0 || width <= 0) {
                return;
            }
            float f2 = this.textSize;
            if (f2 <= 0.0f) {
                return;
            }
            this.textPaint.setTextSize(f2);
            TextPaint textPaint = this.textPaint;
            String text = s;
            int maxWidth1 = width;
            // Measuring layouts use ALIGN_NORMAL; the final layout uses alignment instead.
            Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
            float floatValue = this.lineSpacing;
            StaticLayout measuredTextSize = new StaticLayout(s, textPaint, maxWidth1, alignment, floatValue, 0.0f, true);
            float f3 = this.textSize;

            int height = measuredTextSize.getHeight();
            // Each pass drops 2 px, clamped at the floor: 64, 62 and so on. From 13 the next size
            // is max(11, 12), so 12, which ends the loop.
            while (height > maxWidth && f3 > this.minTextSize) {
                float floatValue2 = f3 - 2.0f;
                float f4 = this.minTextSize;

                float mTextSize = Math.max(floatValue2, f4);
                textPaint.setTextSize(mTextSize);
                StaticLayout temp = new StaticLayout(text, textPaint, maxWidth1, alignment, floatValue, 0.0f, true);

                f3 = mTextSize;
                measuredTextSize = temp;
                height = measuredTextSize.getHeight();
            }
            float fittingTextSize = f3;
            // Only reached when the floor was hit and the text is still too tall.
            if ((fittingTextSize == this.minTextSize) && (height > maxWidth)) {
                TextPaint tempTextPaint = new TextPaint(textPaint);
                tempTextPaint.setTextSize(fittingTextSize);
                StaticLayout mLayout2 = new StaticLayout(text, tempTextPaint, maxWidth1, alignment, floatValue, 0.0f, false);
                if (mLayout2.getLineCount() > 0) {
                    // The line holding the area's bottom edge, minus one, is the last line kept;
                    // below 0 means no line fits and the text is left whole.
                    int lastLine = mLayout2.getLineForVertical(maxWidth) - 1;

                    if (lastLine >= 0) {
                        int lastStart = mLayout2.getLineStart(lastLine);

                        int lastEnd = mLayout2.getLineEnd(lastLine);

                        float lineWidth = mLayout2.getLineWidth(lastLine);

                        float measureText = tempTextPaint.measureText("…");

                        // Drops one character at a time from the line's end, re-measuring that
                        // shorter slice, until the line plus the ellipsis fits the wrap width.
                        while (maxWidth1 < lineWidth + measureText) {
                            lastEnd--;
                            lineWidth = tempTextPaint.measureText(text.subSequence(lastStart, lastEnd + 1).toString());
                        }
                        // The text field itself is shortened, so later calls start from the cut
                        // text.
                        this.text = ((Object) text.subSequence(0, lastEnd)) + "…";
                    }
                }
            }
            textPaint.setTextSize(fittingTextSize);

            // The final layout uses the fitted size, the sticker's centred alignment and the
            // area's width.
            this.layout = new StaticLayout(this.text, textPaint, this.textArea.width(), this.alignment, this.lineSpacing, 0.0f, true);
        }
    }

    @Override
    public final Drawable getDrawable() {
        return this.background;
    }

    @Override
    public final int getWidth() {
        return this.background.getIntrinsicWidth();
    }

    @Override
    public final int getHeight() {
        return this.background.getIntrinsicHeight();
    }

    @Override
    public final void release() {
        if (this.background != null) {
            this.background = null;
        }
    }
}
