/*
 * Draws wrapped text, shrunk to fit a fixed box, as a sticker over an optional background
 * drawable. The constructor sizes the box from AddTextProperties and sets up one shared TextPaint.
 * resizeText builds StaticLayouts at falling sizes until one fits the box height. draw runs
 * resizeText lazily whenever the cached layout has been cleared. setText and setTypeface clear
 * that cache, and setText also writes the new text back into the properties, so edits take effect
 * on the next draw.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.addtext.AddTextProperties;

/**
 * A text sticker: a box of the properties' width and height, with an optional background drawable,
 * holding the text in the properties' colour and font (assets/fonts/fontName). resizeText shrinks
 * the text until it fits the box.
 */
public class TextSticker extends Sticker {
    /**
     * Lower bound for shrinking, in sp; the constructor converts it to pixels once.
     */
    private static final float MIN_TEXT_SIZE_SP = 6f;

    private final Context context;
    private final AddTextProperties addTextProperties;
    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    /**
     * Gives the background drawable's bounds and the reported size; textRect holds the same box
     * and supplies the wrapping width and the height the text must fit.
     */
    private final Rect realBounds;
    private final Rect textRect;
    private Drawable drawable;
    /**
     * Cached layout; null means the next draw must fit the text again.
     */
    private StaticLayout staticLayout;
    private String text;
    private float maxTextSizePixels;
    private float minTextSizePixels;

    public TextSticker(Context context, AddTextProperties addTextProperties) {
        this.context = context;
        this.addTextProperties = addTextProperties;
        // Both sides are kept at least 1, so neither the box nor the layout width is ever zero.
        int width = Math.max(1, addTextProperties.getTextWidth());
        int height = Math.max(1, addTextProperties.getTextHeight());
        realBounds = new Rect(0, 0, width, height);
        textRect = new Rect(0, 0, width, height);
        // Example: with a display scaling of 3, the minimum is 18 px, and a 20 sp text size in a
        // 100 px high box starts at max(60, 100) = 100 px.
        minTextSizePixels = sp(MIN_TEXT_SIZE_SP);
        // The box height is the largest size a single line can take.
        maxTextSizePixels = Math.max(sp(addTextProperties.getTextSize()), height);
        textPaint.setTextSize(maxTextSizePixels);
        textPaint.setColor(addTextProperties.getTextColor());
        textPaint.setTypeface(loadTypeface(addTextProperties.getFontName()));
        text = addTextProperties.getText();
    }

    /**
     * Converts sp to pixels with the display's metrics, so results follow the user's font scale.
     */
    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics());
    }

    private Typeface loadTypeface(String fontName) {
        if (fontName == null || fontName.isEmpty()) {
            return Typeface.DEFAULT;
        }
        try {
            return Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
        } catch (RuntimeException e) {
            // A font that the assets lack falls back to the default typeface.
            return Typeface.DEFAULT;
        }
    }

    public AddTextProperties getAddTextProperties() {
        return addTextProperties;
    }

    public String getText() {
        return text;
    }

    public TextSticker setText(String text) {
        // Null becomes the empty string, since layoutAt reads text.length().
        this.text = text == null ? "" : text;
        addTextProperties.setText(this.text);
        staticLayout = null;
        return this;
    }

    public TextSticker setTextColor(int color) {
        // No relayout is needed, because the cached layout draws with this same paint, so the new
        // colour shows on the next draw.
        textPaint.setColor(color);
        addTextProperties.setTextColor(color);
        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        staticLayout = null;
        return this;
    }

    private Layout.Alignment alignment() {
        // Left maps to ALIGN_NORMAL and right to ALIGN_OPPOSITE; any other value centres the
        // lines.
        switch (addTextProperties.getTextAlign()) {
            case AddTextProperties.ALIGN_LEFT:
                return Layout.Alignment.ALIGN_NORMAL;
            case AddTextProperties.ALIGN_RIGHT:
                return Layout.Alignment.ALIGN_OPPOSITE;
            default:
                return Layout.Alignment.ALIGN_CENTER;
        }
    }

    private StaticLayout layoutAt(float size) {
        // Sets the shared paint's size as a side effect, so after resizeText the paint keeps the
        // chosen size.
        textPaint.setTextSize(size);
        return StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, Math.max(1, textRect.width()))
                .setAlignment(alignment())
                .setIncludePad(true)
                .build();
    }

    /**
     * Lays the text out at the largest size, from the starting size down to the minimum, at which
     * it fits the box height.
     */
    public TextSticker resizeText() {
        float size = maxTextSizePixels;
        StaticLayout layout = layoutAt(size);
        // Steps down 2 px at a time, clamped to the minimum: from 100 px it tries 100, 98, 96 and
        // so on; from 19 px it goes to 18 and stops. At the minimum the layout is kept even if it
        // is still taller than the box.
        while (layout.getHeight() > textRect.height() && size > minTextSizePixels) {
            size = Math.max(minTextSizePixels, size - 2);
            layout = layoutAt(size);
        }
        staticLayout = layout;
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        // A layout is built on the first draw and again after setText or setTypeface clear it.
        if (staticLayout == null) {
            resizeText();
        }
        canvas.save();
        // Applies the sticker's matrix, so the box is drawn in local coordinates from (0, 0) to
        // its width and height.
        canvas.concat(getMatrix());
        if (drawable != null) {
            drawable.setBounds(realBounds);
            drawable.setAlpha(getAlpha());
            drawable.draw(canvas);
        }
        // The sticker's alpha applies to both the background and the text.
        textPaint.setAlpha(getAlpha());
        // The text block is centred vertically in the box.
        canvas.translate(textRect.left, textRect.top + (textRect.height() - staticLayout.getHeight()) / 2f);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        // The size is the box from the properties, not the measured extent of the text.
        return realBounds.width();
    }

    @Override
    public int getHeight() {
        return realBounds.height();
    }

    @Override
    public TextSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
