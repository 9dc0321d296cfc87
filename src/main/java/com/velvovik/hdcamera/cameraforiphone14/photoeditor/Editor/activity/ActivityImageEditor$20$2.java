package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.utils.Internet;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.ForEditingFeatures.sticker.adapter.StickerAdapter;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.utils.FireBase;

import java.util.ArrayList;

class ActivityImageEditor$20$2 implements View.OnClickListener {
    final ActivityImageEditor$20 this$1;
    final AppCompatButton val$btn;
    final ProgressBar val$pg;
    final RecyclerView val$recyclerView;
    final int val$i;

    public ActivityImageEditor$20$2(ActivityImageEditor$20 outer, AppCompatButton button, ProgressBar bar,
            RecyclerView view, int i) {
        this$1 = outer;
        val$btn = button;
        val$pg = bar;
        val$recyclerView = view;
        val$i = i;
    }

    // Hands the loaded list over to showList.
    public static void deliverList(ActivityImageEditor$20$2 listener, ProgressBar bar, RecyclerView view, int i, ArrayList list) {
        listener.showList(bar, view, i, list);
    }

    @Override
    public void onClick(View view) {
        // With no connection, a long toast is shown and the method returns, leaving the button
        // visible so the user can tap again.
        if (!Internet.INSTANCE.isNetworkAvailable(this.this$1.this$0)) {
            Toast.makeText(this.this$1.this$0, "Turn ON Internet", 1).show();
            return;
        }
        // The button is hidden before the request starts, so it cannot be tapped again while the
        // list loads.
        this.val$btn.setVisibility(8);
        this.val$pg.setVisibility(0);
        try {
            // The catch only covers errors thrown while starting the request. If the future fails,
            // thenAccept skips the callback, and exceptionally shows the button again.
            FireBase.getEmojiData(this.this$1.this$0).thenAccept(new ImageEditorResultConsumerA(this, this.val$pg, this.val$recyclerView, this.val$i, 0)).exceptionally(t -> {
                restoreButton();
                return null;
            });
        } catch (Exception unused) {
            restoreButton();
        }
    }

    private void restoreButton() {
        this.val$btn.post(() -> {
            this.val$pg.setVisibility(8);
            this.val$btn.setVisibility(0);
        });
    }

    private void showList(ProgressBar progressBar, RecyclerView recyclerView, int i, ArrayList arrayList) {
        // The list is stored on the activity first, and the adapter is then built from that same
        // field.
        this.this$1.this$0.readEmojiList = arrayList;
        progressBar.setVisibility(8);
        recyclerView.setAdapter(new StickerAdapter(this.this$1.this$0.getApplicationContext(), this.this$1.this$0.readEmojiList, i, this.this$1.this$0));
    }
}
