package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric's MediaStore hands back a blank 100x100 bitmap for any Uri; this decodes the picture the Uri names, as a device does. */
@Implements(MediaStore.Images.Media.class)
public class MediaBitmapShadow {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
        try (InputStream in = cr.openInputStream(url)) {
            return BitmapFactory.decodeStream(in).copy(Bitmap.Config.ARGB_8888, true);
        }
    }
}
