package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.filters.FilterUtils;

/**
 * The filtered photo layer of PhotoEditorView. It draws the photo with the filter config applied,
 * the filtered picture mixed over the original by the intensity (0..1), fitted and centred in the
 * view. Making it transparent shows the unfiltered photo beneath it.
 */
public class FilterImageView extends View {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap source;
    private Bitmap filtered;
    private String filterConfig = "";
    private float intensity = 1f;

    public FilterImageView(Context context) {
        super(context);
    }

    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        setFilterEffect(filterConfig);
    }

    public void setFilterEffect(String config) {
        filterConfig = config == null ? "" : config;
        filtered = source == null || filterConfig.trim().isEmpty() ? null : FilterUtils.getBitmapWithFilter(source, filterConfig);
        invalidate();
    }

    public String getFilterConfig() {
        return filterConfig;
    }

    public void setFilterIntensity(float intensity) {
        this.intensity = Math.max(0f, Math.min(1f, intensity));
        invalidate();
    }

    public float getFilterIntensity() {
        return intensity;
    }

    /** Where the photo is drawn in this view: fitted and centred. Photo size when not laid out. */
    public Viewport getRenderViewport() {
        if (source == null) {
            return new Viewport(0, 0, getWidth(), getHeight());
        }
        if (getWidth() == 0 || getHeight() == 0) {
            return new Viewport(0, 0, source.getWidth(), source.getHeight());
        }
        float scale = Math.min((float) getWidth() / source.getWidth(), (float) getHeight() / source.getHeight());
        int w = Math.round(source.getWidth() * scale);
        int h = Math.round(source.getHeight() * scale);
        return new Viewport((getWidth() - w) / 2, (getHeight() - h) / 2, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (source == null) {
            return;
        }
        Viewport v = getRenderViewport();
        RectF dst = new RectF(v.x, v.y, v.x + v.width, v.y + v.height);
        drawMixed(canvas, dst);
    }

    private void drawMixed(Canvas canvas, RectF dst) {
        paint.setAlpha(255);
        canvas.drawBitmap(source, null, dst, paint);
        if (filtered != null) {
            paint.setAlpha(Math.round(255 * intensity));
            canvas.drawBitmap(filtered, null, dst, paint);
            paint.setAlpha(255);
        }
    }

    /** The photo with the filter at the current intensity, at the photo's own size. */
    public Bitmap getResultBitmap() {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        drawMixed(new Canvas(out), new RectF(0, 0, source.getWidth(), source.getHeight()));
        return out;
    }

    /** A rectangle in view pixels, as the render viewport of a GL view. */
    public static class Viewport {
        public final int x;
        public final int y;
        public final int width;
        public final int height;

        public Viewport(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }
}
