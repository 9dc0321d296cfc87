/*
 * Shows one MediaItem as a pager page. A photo goes to a SubsamplingScaleImageView, which zooms
 * and turns it by EXIF; a video gets only a still frame through Glide. The item travels in the
 * arguments, is read back in onCreate and used in onCreateView, while rotate and refresh serve a
 * caller that rewrites the file.
 */
package viewer;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.velvovik.hdcamera.cameraforiphone14.R;

import media.MediaItem;

/** One page of the pro gallery: a zoomable photo, or a video's first frame. */
public class MediaFragment extends Fragment {
    public MediaItem mediaItem;
    public SubsamplingScaleImageView imageView;

    public static MediaFragment newInstance(MediaItem item) {
        MediaFragment fragment = new MediaFragment();
        // Kept in the arguments, so that a page that the system recreates still has its item
        Bundle arguments = new Bundle();
        arguments.putSerializable("media_item", item);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the arguments lack the key, which onCreateView then shows as an empty page.
        mediaItem = (MediaItem) requireArguments().getSerializable("media_item");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media, container, false);
        imageView = view.findViewById(R.id.media_image);
        ImageView videoFrame = view.findViewById(R.id.media_video_frame);
        if (mediaItem == null) {
            return view;
        }
        // The zoom view is hidden, not removed, so the imageView field still points at it.
        if (mediaItem.mimeType.startsWith("video")) {
            imageView.setVisibility(View.GONE);
            videoFrame.setVisibility(View.VISIBLE);
            Glide.with(this).load(mediaItem.getUri()).into(videoFrame);
        } else {
            // The view applies the file's EXIF rotation itself, so a photo stored sideways shows
            // upright.
            imageView.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);
            imageView.setImage(ImageSource.uri(mediaItem.getUri()));
        }
        return view;
    }

    /** The bitmap turned a quarter clockwise. */
    public Bitmap rotate(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        // Width and height swap, so 40 x 30 comes back 30 x 40; true asks for filtered scaling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Has MediaStore read the rewritten file at path again. */
    public void refresh(String path) {
        // With null MIME types the scanner judges the file itself; there is no callback, so
        // nothing waits for the scan.
        MediaScannerConnection.scanFile(requireContext(), new String[]{path}, null, null);
    }
}
