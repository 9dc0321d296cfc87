/*
 * Displays one saved picture whose location arrives in the "outpath" extra, and offers sharing and
 * a way back to SecondActivity. onCreate stores the extra in the static path and turns it into uri
 * through toUri. The Glide load and share() both read that uri. When it is null, nothing loads, a
 * toast appears and share() returns at once.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.preview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.SecondActivity;
import com.velvovik.hdcamera.cameraforiphone14.R;

import java.io.File;

/**
 * Shows a saved picture ("outpath": a file path, or a content or file URI), shares it, and goes
 * home to the hub. The path of the picture last shown stays in path.
 */
public class ActivityPreview extends AppCompatActivity {
    /**
     * Static, so it keeps the last shown path after this screen closes. Each onCreate overwrites
     * it, with null when the extra is missing.
     */
    public static String path;

    /**
     * Set once in onCreate; null stands for "nothing to show or send".
     */
    private Uri uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        path = getIntent().getStringExtra("outpath");
        uri = toUri(path);

        View header = findViewById(R.id.include_preview);
        ((TextView) header.findViewById(R.id.txt_header)).setText("Preview");
        header.findViewById(R.id.img_header_back).setOnClickListener(v -> finish());
        header.findViewById(R.id.img_header_save).setVisibility(View.GONE);

        ImageView imgPreview = findViewById(R.id.imgPreview);
        if (uri != null) {
            Glide.with(this).load(uri).into(imgPreview);
        } else {
            Toast.makeText(this, "Oop! Something went wrong", Toast.LENGTH_LONG).show();
        }
        findViewById(R.id.btnShare).setOnClickListener(v -> share());
        findViewById(R.id.btnHome).setOnClickListener(v -> {
            Intent intent = new Intent(this, SecondActivity.class);
            // With CLEAR_TOP and SINGLE_TOP, an existing SecondActivity in this task has the
            // screens above it closed and receives the intent instead of being recreated.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            // finish() also closes the preview when no SecondActivity was below it and a new one
            // was started.
            finish();
        });
    }

    private Uri toUri(String value) {
        if (value == null || value.isEmpty() || value.equals("null")) {
            return null;
        }
        if (value.startsWith("content:") || value.startsWith("file:")) {
            return Uri.parse(value);
        }
        return Uri.fromFile(new File(value));
    }

    private void share() {
        if (uri == null) {
            return;
        }
        Uri shared = uri;
        if ("file".equals(uri.getScheme())) {
            try {
                shared = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(uri.getPath()));
            } catch (IllegalArgumentException e) {
                Toast.makeText(this, "Error sharing the file.", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, shared);
        intent.putExtra(Intent.EXTRA_TEXT, "Download Now : https://play.google.com/store/apps/details?id=" + getPackageName());
        // Lets the chosen app read the content URI without a storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share via"));
    }
}
