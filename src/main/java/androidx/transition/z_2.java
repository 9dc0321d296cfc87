/*
 * Picks one d0 implementation when the class loads and routes every call through that shared
 * static instance, so callers never branch on platform level themselves. The static helpers
 * forward a four-edge call and an int-value call to it, and the "translationAlpha" property reads
 * and writes a view's float through the same instance, which lets property animators drive it.
 */
package androidx.transition;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

public final class z_2 {
    public static final d0 a;
    public static final Property<View, Float> b;

    static {
        d0 impl;
        // API 29 and above get e0_2; every lower level gets the base d0.
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new e0_2();
        } else {
            impl = new d0();
        }
        a = impl;
        b = new Property(Float.class, "translationAlpha") {
            @Override
            public final Object get(Object object) {
                View view = (View) object;
                return z_2.a.a(view);
            }

            @Override
            public final void set(Object object, Object obj) {
                View view = (View) object;
                float floatValue = ((Float) obj).floatValue();
                z_2.a.b(view, floatValue);
            }
        };
        new Property(Rect.class, "clipBounds") {
            @Override
            public final Object get(Object object) {
                return ((View) object).getClipBounds();
            }

            @Override
            public final void set(Object object, Object obj) {
                ((View) object).setClipBounds((Rect) obj);
            }
        };
    }

    public static void a(View view, int left, int top, int right, int bottom) {
        a.f(view, left, top, right, bottom);
    }

    public static void b(View view, int value) {
        a.c(view, value);
    }
}
