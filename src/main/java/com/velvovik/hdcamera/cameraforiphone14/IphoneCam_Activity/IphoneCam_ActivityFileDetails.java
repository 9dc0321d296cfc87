/*
 * Shows a details screen for one media item: its path, MIME type, size in the largest fitting
 * unit, orientation, resolution label, and the date and time it was taken. Nothing comes through
 * the intent. onCreate reads the item and resolution from the static fields
 * IphoneCam_ProGalleryActivity.currentMediaItem and currentResolution, which the gallery sets just
 * before it starts this screen. Back presses go through AdsManager.showBackAd, and its
 * GalleryBackCallback of kind 1 later calls invokeSuperBackPressed to finish in the normal way.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.R;
import media.MediaItem;
import resolution.ResolutionInfo;

import java.text.DecimalFormat;
import java.util.Date;

public class IphoneCam_ActivityFileDetails extends AppCompatActivity {
    /**
     * The item whose details are shown. It is assigned once in onCreate.
     */
    public MediaItem mediaItem;
    public ResolutionInfo resolution;

    public TextView pathText;
    public TextView typeText;
    public TextView sizeText;
    public TextView orientationText;
    public TextView resolutionText;
    public TextView dateText;
    public TextView timeText;

    @SuppressLint("WrongConstant")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_details);
        FrameLayout admobNativeBanner = findViewById(R.id.admobNative_banner);
        AdsManager.showNative(this, admobNativeBanner);

        // Both statics are dereferenced below, so they must be non-null by the time this screen is
        // created.
        resolution = IphoneCam_ProGalleryActivity.currentResolution;
        mediaItem = IphoneCam_ProGalleryActivity.currentMediaItem;

        ImageView back = findViewById(R.id.imgBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pathText = findViewById(R.id.tvPathValue);
        typeText = findViewById(R.id.tvTypeValue);
        sizeText = findViewById(R.id.tvSizeValue);
        orientationText = findViewById(R.id.tvOrientationValue);
        resolutionText = findViewById(R.id.tvResolutionValue);
        dateText = findViewById(R.id.tvDateValue);
        timeText = findViewById(R.id.tvTimeValue);

        // When path is null, the item's Uri supplies the encoded path, so escapes such as %20 stay
        // in the shown text.
        String path;
        if(!(mediaItem.path == null))
            path = mediaItem.path;
        else
            path = mediaItem.getUri().getEncodedPath();


        // An empty path hides the row instead of showing a blank value.
        if (!TextUtils.isEmpty(path)) {
            if(!(mediaItem.path == null))
                path = mediaItem.path;
            else
                path = mediaItem.getUri().getEncodedPath();
            pathText.setText(path);
        } else {
            pathText.setVisibility(View.GONE);
        }

        // When the label is empty, the view keeps the text the layout gave it. Unlike the other
        // rows, it is not hidden.
        if (!TextUtils.isEmpty(resolution.getLabel())) {
            resolutionText.setText(resolution.getLabel());
        }

        // TextUtils.isEmpty accepts null, so a null or empty mimeType hides the type row.
        if (!TextUtils.isEmpty(mediaItem.mimeType)) {
            typeText.setText(mediaItem.mimeType);
        } else {
            typeText.setVisibility(View.GONE);
        }

        String sizeTemp = String.valueOf(mediaItem.size);

        if (!TextUtils.isEmpty(sizeTemp)) {
            DecimalFormat df = new DecimalFormat("0.00");
            double sizeAsDouble = mediaItem.size;
            double kb = sizeAsDouble / 1024.0D;
            double mb1 = kb / 1024.0D;
            double gb = mb1 / 1024.0D;
            double tb = gb / 1024.0D;
            int i;
            String suffix;
            // Each test is a strict greater-than. Exactly 1024 bytes gives kb = 1.0, so i = 5 and
            // the row shows "1024.00 Bytes". 3,500,000 bytes gives kb ≈ 3417.97 and mb1 ≈ 3.34, so
            // i = 3.
            if (tb > 1.0D) i = 1;
            else if (gb > 1.0D) i = 2;
            else if (mb1 > 1.0D) i = 3;
            else if (kb > 1.0D) i = 4;
            else i = 5;

            // Every case formats with the "0.00" pattern, which gives two decimals, and pairs the
            // value with its unit suffix. For i = 3 above, the text is "3.34 MB".
            switch (i) {
                case 1:
                    sizeTemp = df.format(tb);
                    suffix = " TB";
                    break;
                case 2:
                    sizeTemp = df.format(gb);
                    suffix = " GB";
                    break;
                case 3:
                    sizeTemp = df.format(mb1);
                    suffix = " MB";
                    break;
                case 4:
                    sizeTemp = df.format(kb);
                    suffix = " KB";
                    break;
                case 5:
                default:
                    sizeTemp = df.format(sizeAsDouble);
                    suffix = " Bytes";
            }
            sizeText.setText(sizeTemp.concat(suffix));
        } else {
            sizeText.setVisibility(View.GONE);
        }

        sizeTemp = String.valueOf(mediaItem.orientation);
        if (!TextUtils.isEmpty(sizeTemp)) {
            orientationText.setText(String.valueOf(mediaItem.orientation));
        } else {
            orientationText.setVisibility(View.GONE);
        }

        // Date and time both come from getDateTaken, which Date reads as milliseconds since the
        // epoch. The date shows the abbreviated month, a two-digit day and the year; the time uses
        // a 12-hour clock with seconds and an AM/PM marker.
        dateText.setText(DateFormat.format("MMM dd, yyyy", new Date(mediaItem.getDateTaken())).toString());
        timeText.setText(DateFormat.format("hh:mm:ss a", new Date(mediaItem.getDateTaken())).toString());
    }

    /**
     * This gives GalleryBackCallback, which sits outside this class, a way to run the framework
     * back behaviour that onBackPressed below replaces.
     */
    public static void invokeSuperBackPressed(IphoneCam_ActivityFileDetails details) {
        details.superOnBackPressed();
    }

    @Override
    public final void onBackPressed() {
        // The callback casts its target by kind, so this call must pass kind 1 together with this
        // activity.
        AdsManager.getInstance().showBackAd(this, new IphoneCam_ProGalleryActivity.GalleryBackCallback(this, 1));
    }

    /**
     * A private bridge to super.onBackPressed, used by invokeSuperBackPressed.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
