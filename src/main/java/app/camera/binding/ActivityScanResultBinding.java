/*
 * Gives direct references to the scan result screen's views. inflate builds the layout with no
 * parent, and the private constructor looks up each view by id once, so callers read fields
 * instead of searching the tree again. The header's own views come through the nested holder that
 * HeaderBinding2.bind returns for the header id.
 */
package app.camera.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velvovik.hdcamera.cameraforiphone14.R;

/**
 * Views of the scan result screen: the header, the scanned text and its type, and the open, copy and share rows.
 */
public final class ActivityScanResultBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final HeaderBinding2 header;

    @NonNull
    public final TextView linkText;

    @NonNull
    public final TextView typeText;

    @NonNull
    public final View openLayout;

    @NonNull
    public final View copyLinkLayout;

    @NonNull
    public final View shareLayout;

    private ActivityScanResultBinding(@NonNull ConstraintLayout root) {
        this.root = root;
        this.header = HeaderBinding2.bind(root.findViewById(R.id.header));
        this.linkText = root.findViewById(R.id.link_text);
        this.typeText = root.findViewById(R.id.type_text);
        this.openLayout = root.findViewById(R.id.open_layout);
        this.copyLinkLayout = root.findViewById(R.id.copy_link_layout);
        this.shareLayout = root.findViewById(R.id.share_layout);
    }

    /** Inflates activity_scan_result and binds its views. */
    @NonNull
    public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, inflate returns the layout's own root
        // unattached, so the cast only holds if that root is a ConstraintLayout.
        return new ActivityScanResultBinding(
                (ConstraintLayout) inflater.inflate(R.layout.activity_scan_result, null, false));
    }
}
