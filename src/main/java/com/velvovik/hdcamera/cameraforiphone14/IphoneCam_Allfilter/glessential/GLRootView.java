/*
 * A GLSurfaceView that keeps a stored width-to-height ratio. setSize records the size, makes the
 * view fill its parent, centers it in a RelativeLayout and requests a new layout. onMeasure then
 * shrinks one side so the ratio fits the space it is offered. Until setSize is given non-zero
 * values, the view takes the full space.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Allfilter.glessential;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class GLRootView extends GLSurfaceView {
   public int height;
   public int width;
   public double aspectRatio;

   public GLRootView(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
   }

   public final void setSize(int width, int height) {
      if (width >= 0 && height >= 0) {
         this.width = width;
         this.height = height;
         // With a height of 0, the ratio becomes infinite or NaN. onMeasure never uses it in that
         // case, because it checks for zero first.
         this.aspectRatio = (double)width / (double)height;
         RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
         // Rule 13 is RelativeLayout.CENTER_IN_PARENT.
         params.addRule(13);
         this.setLayoutParams(params);
         this.requestLayout();
      } else {
         throw new IllegalArgumentException("Size cannot be negative.");
      }
   }

   // Fits the view inside the available space while keeping the aspect ratio.
   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      int maxWidth = View.MeasureSpec.getSize(widthMeasureSpec);
      int maxHeight = View.MeasureSpec.getSize(heightMeasureSpec);
      if (width != 0 && height != 0) {
         int measuredHeight;
         // For a space of 1080x1920 and a ratio of 0.75, 1080 < 1440, so the height becomes 1440
         // and the width stays 1080. With a ratio of 0.5, 1080 is not below 960, so the height
         // stays 1920 and the width becomes 960.
         if ((double)maxWidth < (double) maxHeight * this.aspectRatio) {
            measuredHeight = (int)((double)maxWidth / this.aspectRatio);
         } else {
            measuredHeight = maxHeight;
            maxWidth = (int)((double) maxHeight * this.aspectRatio);
         }

         this.setMeasuredDimension(maxWidth, measuredHeight);
      } else {
         this.setMeasuredDimension(maxWidth, maxHeight);
      }
   }
}
