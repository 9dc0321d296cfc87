/*
 * Static helpers that return new bitmaps and leave the input untouched. getBitmapWithFilter parses
 * a config into '@' commands and runs them in order on a mutable copy. Colour commands are
 * multiplied into one pending ColorMatrix and applied in a single pass. Commands that paint on the
 * pixels or read them (blend, gradient, vignette, sharpen) first flush the pending matrix, so the
 * written order holds. The preview helpers run every preset through that same path. The blur
 * helper works separately, on a shrunken pixel array.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Filters on plain bitmaps. A filter config is a list of commands, each starting with '@':
 * <ul>
 * <li>{@code @adjust NAME VALUE}: brightness (-1..1, 0 none), contrast (1 none), saturation (1
 * none), exposure (stops, 0 none), hue (degrees), warmth and tint (-1..1), sharpen (0..1),
 * vignette (0..1);</li>
 * <li>{@code @sepia}, {@code @invert};</li>
 * <li>{@code @blend MODE #AARRGGBB}: a colour laid over the photo (screen, overlay, lighten, darken,
 * add);</li>
 * <li>{@code @gradient MODE #AARRGGBB #AARRGGBB}: a diagonal gradient laid over the same way;</li>
 * <li>{@code @vignette STRENGTH}.</li>
 * </ul>
 * An empty config leaves the photo as it is.
 */
public class FilterUtils {

    /**
     * Index order is the preview order. The empty first entry is the no-filter choice.
     */
    public static final String[] EFFECT_CONFIGS = {
            "",
            "@adjust saturation 0",
            "@sepia",
            "@adjust contrast 1.3 @adjust saturation 1.35",
            "@adjust warmth 0.3 @adjust brightness 0.05",
            "@adjust warmth -0.3",
            "@adjust saturation 0.5 @adjust brightness 0.08 @adjust contrast 0.85",
            "@adjust saturation 0 @adjust contrast 1.5",
            "@adjust hue 30",
            "@adjust hue -30",
            "@adjust exposure 0.5",
            "@adjust exposure -0.5",
            "@adjust tint 0.25",
            "@adjust saturation 1.2 @vignette 0.6",
            "@sepia @vignette 0.5",
            "@invert",
    };

    /**
     * Overlay presets in the same config format. Index 0 likewise leaves the photo as it is.
     */
    public static final String[] OVERLAY_CONFIG = {
            "",
            "@blend screen #66FF8A00",
            "@blend overlay #80FF0066",
            "@blend lighten #5500AAFF",
            "@blend darken #553300AA",
            "@blend add #40FFFFFF",
            "@gradient screen #AAFF0080 #AA00C8FF",
            "@gradient overlay #99FFD700 #99FF4500",
            "@gradient screen #00000000 #AAFFFFFF",
            "@vignette 0.8",
    };

    public static List<Bitmap> getLstBitmapWithFilter(Bitmap bitmap) {
        return previews(bitmap, EFFECT_CONFIGS);
    }

    public static List<Bitmap> getLstBitmapWithOverlay(Bitmap bitmap) {
        return previews(bitmap, OVERLAY_CONFIG);
    }

    /**
     * Makes one full-size filtered copy per config: 16 for EFFECT_CONFIGS and 10 for
     * OVERLAY_CONFIG.
     */
    private static List<Bitmap> previews(Bitmap bitmap, String[] configs) {
        List<Bitmap> list = new ArrayList<>();
        for (String config : configs) {
            list.add(getBitmapWithFilter(bitmap, config));
        }
        return list;
    }

    /** A mutable ARGB_8888 copy. */
    public static Bitmap cloneBitmap(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Black and white is simply saturation 0, run through the config path.
     */
    public static Bitmap getBlackAndWhiteImageFromBitmap(Bitmap bitmap) {
        return getBitmapWithFilter(bitmap, "@adjust saturation 0");
    }

    /**
     * A blurred copy of the same size. The larger the radius, the softer: the photo is shrunk, box
     * blurred three times (close to a gaussian) and scaled back up.
     */
    public static Bitmap getBlurImageFromBitmap(Bitmap bitmap, float radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Shrinks the shorter side to about 160 px. For example, 4000x3000 gives factor 3000 / 160
        // = 18, so the small copy is 222x166. Pictures whose shorter side is under 320 px are not
        // shrunk.
        int factor = Math.max(1, Math.min(w, h) / 160);
        // The copy makes the bitmap mutable ARGB_8888, so setPixels can write back packed ARGB
        // ints.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, w / factor), Math.max(1, h / factor), true)
                .copy(Bitmap.Config.ARGB_8888, true);
        int sw = small.getWidth();
        int sh = small.getHeight();
        int[] pixels = new int[sw * sh];
        small.getPixels(pixels, 0, sw, 0, 0, sw, sh);
        // The radius is in pixels of the small copy, so the softness is relative to the picture.
        // It is at least 1, so a radius of 0 still blurs.
        int r = Math.max(1, Math.round(radius));
        // Each pass blurs rows and then columns.
        for (int pass = 0; pass < 3; pass++) {
            pixels = boxBlur(pixels, sw, sh, r, true);
            pixels = boxBlur(pixels, sw, sh, r, false);
        }
        small.setPixels(pixels, 0, sw, 0, 0, sw, sh);
        // Scaling up with filtering restores the original size, and the copy makes the result
        // mutable.
        return Bitmap.createScaledBitmap(small, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Averages each pixel with up to r neighbours on each side along rows (horizontal) or columns
     * of a row-major w*h array. The window is clipped at the ends, so with r = 2 the first pixel
     * averages 3 values and a middle pixel averages 5.
     */
    private static int[] boxBlur(int[] in, int w, int h, int r, boolean horizontal) {
        int[] out = new int[in.length];
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, rr = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = in[horizontal ? line * w + k : k * w + line];
                    // The unsigned shift keeps alpha in 0..255. A signed shift would give negative
                    // values for alpha of 128 or more.
                    a += c >>> 24;
                    rr += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                // Integer division truncates, and each average stays within 0..255, so repacking
                // cannot spill into the next channel.
                out[horizontal ? line * w + i : i * w + line] = ((a / n) << 24) | ((rr / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
        return out;
    }

    /** A new bitmap with the config applied (see the class comment). */
    public static Bitmap getBitmapWithFilter(Bitmap bitmap, String config) {
        Bitmap out = cloneBitmap(bitmap);
        // A null or blank config gives a plain mutable copy.
        if (config == null || config.trim().isEmpty()) {
            return out;
        }
        ColorMatrix pending = null;
        // Splitting "@sepia" on '@' gives an empty first piece. It trims to a single empty word
        // and falls to the default case.
        for (String command : config.split("@")) {
            // Lower-casing with ROOT also turns colour words such as #66FF8A00 into #66ff8a00,
            // which Color.parseColor still reads.
            String[] w = command.trim().toLowerCase(Locale.ROOT).split("\\s+");
            switch (w[0]) {
                case "adjust":
                    // Every adjust command needs a numeric third word. A missing word or a
                    // non-number throws.
                    float value = Float.parseFloat(w[2]);
                    // Sharpen and vignette work on actual pixels, so the pending matrix is flushed
                    // first to keep the command order.
                    if (w[1].equals("sharpen")) {
                        applyMatrix(out, pending);
                        pending = null;
                        sharpen(out, value);
                    } else if (w[1].equals("vignette")) {
                        applyMatrix(out, pending);
                        pending = null;
                        vignette(out, value);
                    } else {
                        // Plain adjustments chain into one matrix. "@adjust contrast 1.3 @adjust
                        // saturation 1.35" applies contrast and then saturation in a single pass.
                        pending = concat(pending, adjustMatrix(w[1], value));
                    }
                    break;
                case "sepia":
                    pending = concat(pending, sepiaMatrix());
                    break;
                // Each colour channel becomes 255 - c, and alpha is left as it is.
                case "invert":
                    pending = concat(pending, new ColorMatrix(new float[]{
                            -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}));
                    break;
                case "blend":
                    applyMatrix(out, pending);
                    pending = null;
                    Paint paint = new Paint();
                    paint.setColor(Color.parseColor(w[2]));
                    // An unknown mode name falls back to SCREEN in mode().
                    paint.setXfermode(new PorterDuffXfermode(mode(w[1])));
                    // A full-size rect with the xfermode composites the colour onto every pixel.
                    new Canvas(out).drawRect(0, 0, out.getWidth(), out.getHeight(), paint);
                    break;
                case "gradient":
                    applyMatrix(out, pending);
                    pending = null;
                    Paint gradient = new Paint();
                    // The gradient runs from the top-left corner to the bottom-right.
                    gradient.setShader(new LinearGradient(0, 0, out.getWidth(), out.getHeight(),
                            Color.parseColor(w[2]), Color.parseColor(w[3]), Shader.TileMode.CLAMP));
                    gradient.setXfermode(new PorterDuffXfermode(mode(w[1])));
                    new Canvas(out).drawRect(0, 0, out.getWidth(), out.getHeight(), gradient);
                    break;
                case "vignette":
                    applyMatrix(out, pending);
                    pending = null;
                    // "@vignette S" does the same as "@adjust vignette S".
                    vignette(out, Float.parseFloat(w[1]));
                    break;
                // Unknown commands are skipped.
                default:
                    break;
            }
        }
        // Final flush. Without it, a config made only of colour commands would change nothing.
        applyMatrix(out, pending);
        return out;
    }

    private static PorterDuff.Mode mode(String name) {
        switch (name) {
            case "overlay":
                return PorterDuff.Mode.OVERLAY;
            case "lighten":
                return PorterDuff.Mode.LIGHTEN;
            case "darken":
                return PorterDuff.Mode.DARKEN;
            case "add":
                return PorterDuff.Mode.ADD;
            default:
                return PorterDuff.Mode.SCREEN;
        }
    }

    /**
     * When first is null, next itself is returned. Otherwise postConcat changes first in place so
     * that next applies after it. Both are matrices made within the current filter call.
     */
    private static ColorMatrix concat(ColorMatrix first, ColorMatrix next) {
        if (first == null) {
            return next;
        }
        first.postConcat(next);
        return first;
    }

    /** The colour matrix of one adjustment; the neutral value gives the identity. */
    public static ColorMatrix adjustMatrix(String name, float v) {
        ColorMatrix m = new ColorMatrix();
        switch (name) {
            case "brightness":
                // Adds v * 255 to each channel, so 0.05 adds 12.75.
                float b = v * 255;
                m.set(new float[]{1, 0, 0, 0, b, 0, 1, 0, 0, b, 0, 0, 1, 0, b, 0, 0, 0, 1, 0});
                break;
            case "contrast":
                // Scales around 128: v = 1.3 gives t = -38.4, so 128 stays 128 and 200 becomes
                // 221.6.
                float t = 128 * (1 - v);
                m.set(new float[]{v, 0, 0, 0, t, 0, v, 0, 0, t, 0, 0, v, 0, t, 0, 0, 0, 1, 0});
                break;
            case "saturation":
                m.setSaturation(v);
                break;
            case "exposure":
                // Each stop doubles the value: 0.5 multiplies by about 1.414, and -0.5 by about
                // 0.707.
                float e = (float) Math.pow(2, v);
                m.setScale(e, e, e, 1);
                break;
            case "hue":
                // Rotation about the grey axis, which keeps the luminance.
                float cos = (float) Math.cos(Math.toRadians(v));
                float sin = (float) Math.sin(Math.toRadians(v));
                float lr = 0.213f, lg = 0.715f, lb = 0.072f;
                m.set(new float[]{
                        lr + cos * (1 - lr) - sin * lr, lg - cos * lg - sin * lg, lb - cos * lb + sin * (1 - lb), 0, 0,
                        lr - cos * lr + sin * 0.143f, lg + cos * (1 - lg) + sin * 0.140f, lb - cos * lb - sin * 0.283f, 0, 0,
                        lr - cos * lr - sin * (1 - lr), lg - cos * lg + sin * lg, lb + cos * (1 - lb) + sin * lb, 0, 0,
                        0, 0, 0, 1, 0});
                break;
            case "warmth":
                // v = 0.3 adds 12 to red and 3 to green and subtracts 12 from blue.
                m.set(new float[]{1, 0, 0, 0, v * 40, 0, 1, 0, 0, v * 10, 0, 0, 1, 0, -v * 40, 0, 0, 0, 1, 0});
                break;
            case "tint":
                // v = 0.25 adds 7.5 to red and blue and subtracts 7.5 from green.
                m.set(new float[]{1, 0, 0, 0, v * 30, 0, 1, 0, 0, -v * 30, 0, 0, 1, 0, v * 30, 0, 0, 0, 1, 0});
                break;
            default:
                break;
        }
        return m;
    }

    private static ColorMatrix sepiaMatrix() {
        return new ColorMatrix(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0});
    }

    private static void applyMatrix(Bitmap out, ColorMatrix matrix) {
        if (matrix == null) {
            return;
        }
        // Draws from a snapshot, because out cannot be its own source. SRC replaces each pixel,
        // alpha included, instead of blending over it.
        Bitmap source = out.copy(Bitmap.Config.ARGB_8888, false);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        new Canvas(out).drawBitmap(source, 0, 0, paint);
        // Frees the snapshot's pixels right away, since the copy is used only here.
        source.recycle();
    }

    private static void vignette(Bitmap out, float strength) {
        float cx = out.getWidth() / 2f;
        float cy = out.getHeight() / 2f;
        // The half-diagonal makes the gradient reach its edge colour exactly at the corners. A
        // 1000x600 picture gives a radius of about 583.
        float radius = (float) Math.hypot(cx, cy);
        // Strength is clamped to 0..1, so 0.6 gives an edge alpha of 153.
        int edge = Color.argb(Math.round(255 * Math.max(0, Math.min(1, strength))), 0, 0, 0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The centre stays clear out to 55% of the radius and then darkens towards the corners,
        // drawn over the photo with the default paint mode.
        paint.setShader(new RadialGradient(cx, cy, radius, new int[]{Color.TRANSPARENT, Color.TRANSPARENT, edge},
                new float[]{0, 0.55f, 1}, Shader.TileMode.CLAMP));
        new Canvas(out).drawRect(0, 0, out.getWidth(), out.getHeight(), paint);
    }

    /**
     * Adds amount times the difference from the 4 neighbours to each channel. A flat area is
     * unchanged, because c(1+4a) - 4ac = c. With a = 0.5, a centre of 100 and neighbours of 80,
     * the result is 300 - 160 = 140. The result is clamped to 0..255. Border pixels and alpha are
     * kept, and pictures under 3 px wide or high are unchanged.
     */
    private static void sharpen(Bitmap out, float amount) {
        int w = out.getWidth();
        int h = out.getHeight();
        int[] in = new int[w * h];
        out.getPixels(in, 0, w, 0, 0, w, h);
        // Results go into a separate array so neighbours are always read from the unsharpened
        // pixels.
        int[] res = in.clone();
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                int c = in[i];
                int[] n = {in[i - 1], in[i + 1], in[i - w], in[i + w]};
                int rgb = 0;
                for (int shift = 16; shift >= 0; shift -= 8) {
                    int sum = 0;
                    for (int k : n) {
                        sum += (k >> shift) & 0xFF;
                    }
                    int center = (c >> shift) & 0xFF;
                    int v = Math.round(center * (1 + 4 * amount) - amount * sum);
                    rgb |= Math.max(0, Math.min(255, v)) << shift;
                }
                res[i] = (c & 0xFF000000) | rgb;
            }
        }
        out.setPixels(res, 0, w, 0, 0, w, h);
    }
}
