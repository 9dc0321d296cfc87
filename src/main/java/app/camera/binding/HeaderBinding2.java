/*
 * Binds a header bar with a back image, a save image and a title text under a ConstraintLayout
 * root. bind finds these three children by id and throws a NullPointerException naming the first
 * missing one. FastScrollListBinding, HeaderListBinding and LoadingListBinding call it on their
 * header view.
 */
package app.camera.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.R;

public final class HeaderBinding2 {

    /**
     * Typed View, as are imageSave and titleText, because the constructors store different view
     * classes in them, such as a TextView or a RecyclerView as titleText.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView imageBack;

    @NonNull
    public final View imageSave;

    @NonNull
    public final View titleText;

    /**
     * Constructor used by bind, in the order back image, save image, ConstraintLayout root, title
     * text.
     */
    public HeaderBinding2(@NonNull ImageView imageBack, @NonNull ImageView imageSave,
                          @NonNull ConstraintLayout rootView, @NonNull TextView titleText) {
        this.imageBack = imageBack;
        this.imageSave = imageSave;
        this.rootView = rootView;
        this.titleText = titleText;
    }

    /**
     * Overload that takes TextViews for the title, root and save fields; callers must keep the
     * argument order back, title, root, save.
     */
    public HeaderBinding2(@NonNull ImageView imageBack, @NonNull TextView titleText,
                          @NonNull TextView rootView, @NonNull TextView imageSave) {
        this.imageBack = imageBack;
        this.titleText = titleText;
        this.rootView = rootView;
        this.imageSave = imageSave;
    }

    /**
     * Overload storing a RecyclerView as titleText, in the order title, root, back, save.
     */
    public HeaderBinding2(@NonNull RecyclerView titleText, @NonNull ConstraintLayout rootView,
                          @NonNull ImageView imageBack, @NonNull ImageView imageSave) {
        this.titleText = titleText;
        this.rootView = rootView;
        this.imageBack = imageBack;
        this.imageSave = imageSave;
    }

    @NonNull
    public static HeaderBinding2 bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.img_header_back;
            ImageView imgHeaderBack = (ImageView) view.findViewById(R.id.img_header_back);
            if (imgHeaderBack != null) {
                id = R.id.img_header_save;
                ImageView imgHeaderSave = (ImageView) view.findViewById(R.id.img_header_save);
                if (imgHeaderSave != null) {
                    // The root cast happens before the title lookup, so a view that is not a
                    // ConstraintLayout throws ClassCastException even if txt_header exists.
                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                    id = R.id.txt_header;
                    TextView txtHeader = (TextView) view.findViewById(R.id.txt_header);
                    if (txtHeader != null) {
                        return new HeaderBinding2(imgHeaderBack, imgHeaderSave, rootLayout, txtHeader);
                    }
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
