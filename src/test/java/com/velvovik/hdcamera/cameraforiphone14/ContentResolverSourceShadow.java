package com.velvovik.hdcamera.cameraforiphone14;

import android.content.ContentResolver;
import android.graphics.ImageDecoder;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Robolectric 4.18.1 leaves out SDK 35's native ImageDecoder for a file descriptor, so a picture shown by its
 * file or content Uri (ImageView.setImageURI) fails there. This reads such a Uri as a stream instead, which
 * Robolectric decodes, as the platform itself does when the descriptor can't seek.
 */
@Implements(className = "android.graphics.ImageDecoder$ContentResolverSource", isInAndroidSdk = false, minSdk = 31)
public class ContentResolverSourceShadow {
    @RealObject
    private ImageDecoder.Source source;

    @Implementation
    protected ImageDecoder createImageDecoder(boolean preferAnimation) throws IOException {
        ContentResolver resolver = ReflectionHelpers.getField(source, "mResolver");
        InputStream in = resolver.openInputStream((Uri) ReflectionHelpers.getField(source, "mUri"));
        return ReflectionHelpers.callStaticMethod(ImageDecoder.class, "createFromStream",
                ClassParameter.from(InputStream.class, in), ClassParameter.from(boolean.class, true),
                ClassParameter.from(boolean.class, preferAnimation), ClassParameter.from(ImageDecoder.Source.class, source));
    }
}
