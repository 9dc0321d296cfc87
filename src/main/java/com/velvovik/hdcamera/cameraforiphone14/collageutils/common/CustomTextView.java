/*
 * A TextView that, when built from XML attributes, loads a Poppins font from the app's assets and
 * applies it.
 */
package com.velvovik.hdcamera.cameraforiphone14.collageutils.common;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView extends TextView {
    public CustomTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Style 1 is Typeface.BOLD, so the regular face is drawn with synthetic bolding.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/Poppins-Regular.otf"), 1);
    }
}
