/*
 * Draws a seek bar whose fill is centred on progress 50. A thin gray track spans the width, and a
 * cyan bar grows from the middle toward the thumb's side. The standard seek bar drawing goes on
 * top.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.Required.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class CustomSeekBar extends AppCompatSeekBar {


    private Paint paint;
    private Rect rect;
    private int seekbar_height;
    
    public CustomSeekBar(Context context) {
        super(context);
        rect = new Rect();
        paint = new Paint();
        seekbar_height = 6;
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        rect = new Rect();
        paint = new Paint();
        seekbar_height = 6;

    }

    public CustomSeekBar(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        rect = new Rect();
        paint = new Paint();
        seekbar_height = 6;
    }



    //  rectangle background

    public synchronized void onDraw(Canvas canvas) {
        // Gray track, 6 px tall, centred vertically and inset by the thumb offset at both ends.
        rect.set(0+getThumbOffset(),getHeight()/2-seekbar_height/2,getWidth()-getThumbOffset(),getHeight()/2+seekbar_height/2);

        paint.setColor(Color.GRAY);
        canvas.drawRect(rect,paint);

        //  rectangle width 50-100
        if(getProgress()>50){
            // Fill runs right from the centre. On a width of 400 each progress step is 400/100 = 4
            // px, so progress 70 fills from 200 to 200 + 20*4 = 280.
            rect.set(getWidth()/2,getHeight()/2-seekbar_height/2,getWidth()/2+(getProgress()-50)*(getWidth()/100),getHeight()/2+seekbar_height/2);
            paint.setColor(Color.CYAN);
            canvas.drawRect(rect,paint);
        }
        //  rectangle width 0-50
        if(getProgress()<50){
            // Mirror case: progress 30 on width 400 fills from 200 - 20*4 = 120 to 200. At exactly
            // 50 neither cyan bar is drawn.
            rect.set(getWidth()/2-(50-getProgress())*(getWidth()/100),getHeight()/2-seekbar_height/2,getWidth()/2,getHeight()/2+seekbar_height/2);
            paint.setColor(Color.CYAN);
            canvas.drawRect(rect,paint);
        }

        // Called last so the thumb is painted over the custom bars.
        super.onDraw(canvas);
    }


}
