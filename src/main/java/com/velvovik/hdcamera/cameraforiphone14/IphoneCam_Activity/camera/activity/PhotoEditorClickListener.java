/*
 * Shared click listener for several photo-editor and scan screens. It holds a type and two untyped
 * objects that are cast to the classes each branch expects only when a click arrives. A mismatched
 * pair therefore fails with ClassCastException at click time, not at construction.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.adapter.Adapter_Emoji;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.activity.ActivityOpenTemplet;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.adapter.Template_Adapter;

public final class PhotoEditorClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final int type;

    public PhotoEditorClickListener( final int type, final Object first, final Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(final View view) {
        // Expected pairs are: 0, a ScanResultActivity and a String; 1, an Adapter_Emoji and a
        // String; 3, an ActivityOpenTemplet and a
        // FrameLayout; any other value, a Template_Adapter and a Dialog.
        switch (this.type) {
            case 0: {
                ScanResultActivity.copyToClipboard((ScanResultActivity)this.first, (String)this.second, view);
                break;
            }
            case 1: {
                Adapter_Emoji.onEmojiClick((Adapter_Emoji) this.first, (String) this.second, view);
                break;
            }
            // Unlike the other branches, this one calls an instance method on the first object and
            // does not pass the clicked view.
            case 3: {
                ((ActivityOpenTemplet) this.first).onAddImageClicked((FrameLayout) this.second);
                break;
            }
            // Type 2 has no case label, so a listener built with 2 also lands here and must be
            // given a Template_Adapter and a Dialog.
            default: {
                Template_Adapter.onTemplateDialogClick((Template_Adapter)this.first, (Dialog)this.second, view);
            }
        }
    }
}
