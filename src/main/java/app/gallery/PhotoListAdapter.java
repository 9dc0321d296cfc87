/*
 * Shows a grid of images for one album and turns a tap into an action chosen by boolean extras on
 * the hosting PhotoSelectActivity's intent. Each cell is a square a third of the screen width
 * wide, and binding reuses holders stored in view tags. Binding marks video entries with a play
 * icon and hides the activity's shared loading view, which the album list made visible. A tap
 * first ignores an image whose name is already in the activity's selectedImages. Otherwise it adds
 * the image to that selection under a limit, or finishes the activity with the image path, either
 * returned as a result or opened in the editor.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.collageutils.activities.PhotoSelectActivity;
import com.velvovik.hdcamera.cameraforiphone14.collageutils.model.ImageModel;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.activity.ActivityImageEditor;

import wallpaper2.AnalyticsLogger;

import listener.PhotoSelectImageListener;

import java.util.ArrayList;

public final class PhotoListAdapter extends ArrayAdapter<ImageModel> {
    public PhotoSelectImageListener listener;
    public ArrayList<ImageModel> imageList;
    public final Context context;
    public final int layoutId;
    public int itemSize;

    /**
     * Takes the activity itself, so the window metrics can be read without a cast; imageList is
     * the same list instance that is given to ArrayAdapter.
     */
    public PhotoListAdapter(PhotoSelectActivity photoSelectActivity, ArrayList<ImageModel> arrayList) {
        super(photoSelectActivity, R.layout.piclist_row_list_album_s, arrayList);
        this.imageList = new ArrayList<>();
        this.itemSize = 0;
        this.layoutId = R.layout.piclist_row_list_album_s;
        this.context = photoSelectActivity;
        this.imageList = arrayList;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        photoSelectActivity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Cells are square at one third of the width: a 1080-pixel screen gives 360 for the cell,
        // the image and the click overlay.
        this.itemSize = displaymetrics.widthPixels / 3;
    }

    public static final class PhotoViewHolder {
        public ImageView clickView;
        public RelativeLayout layoutRoot;
        public ImageView imageView;
        public ImageView playIcon;
    }

    @Override
    @SuppressLint("WrongConstant")
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View inflate;
        PhotoViewHolder photoViewHolder;
        // Hides the loading view that is shown when an album is tapped; the static field is
        // checked for null first.
        if (PhotoSelectActivity.loadingView != null) {
            PhotoSelectActivity.loadingView.setVisibility(View.GONE);
        }
        Context context = this.context;
        View view2 = view;
        if (view2 == null) {
            inflate = ((Activity) this.context).getLayoutInflater().inflate(this.layoutId, viewGroup, false);
            photoViewHolder = new PhotoViewHolder();
            photoViewHolder.imageView = inflate.findViewById(R.id.imageItem);
            inflate.findViewById(R.id.check);
            photoViewHolder.clickView = inflate.findViewById(R.id.click);
            photoViewHolder.layoutRoot = inflate.findViewById(R.id.layoutRoot);
            photoViewHolder.playIcon = inflate.findViewById(R.id.ivPlay);
            // The root, the image and the click overlay all get the same side length, so the
            // overlay covers the image exactly.
            photoViewHolder.layoutRoot.getLayoutParams().height = this.itemSize;
            photoViewHolder.imageView.getLayoutParams().width = this.itemSize;
            photoViewHolder.imageView.getLayoutParams().height = this.itemSize;
            photoViewHolder.clickView.getLayoutParams().width = this.itemSize;
            photoViewHolder.clickView.getLayoutParams().height = this.itemSize;
            inflate.setTag(photoViewHolder);
            view2 = inflate;
        } else {
            photoViewHolder = (PhotoViewHolder) view2.getTag();
        }
        final ImageModel imageModel = this.imageList.get(i);
        // Any path containing the text mp4 shows the play icon; every other path hides it, which
        // also clears an icon left over on a recycled cell.
        if (imageModel.getPathFile().contains("mp4")) {
            photoViewHolder.playIcon.setVisibility(View.VISIBLE);
        } else {
            photoViewHolder.playIcon.setVisibility(View.GONE);
        }
        // The path string goes straight to Glide, and the placeholder shows until the image loads.
        Glide.with(context).load(imageModel.getPathFile()).placeholder(R.drawable.empty_photo).into(photoViewHolder.imageView);
        // The listener is replaced on each bind so a tap acts on the image this cell shows now.
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PhotoListAdapter.this.listener != null) {
                    PhotoSelectImageListener commonListener = PhotoListAdapter.this.listener;
                    ImageModel model = imageModel;

                    PhotoSelectActivity photoSelectActivity = (PhotoSelectActivity) commonListener;
                    // Ignore images that are already selected.
                    for (int i = 0; i < photoSelectActivity.selectedImages.size(); i++) {
                        if (photoSelectActivity.selectedImages.get(i).getName().equalsIgnoreCase(model.getName())) {
                            return;
                        }
                    }
                    // Only the first true flag in the order of the branches below acts:
                    // photo_select, photo_select_multifit, editor, flag_temp, flag_scrap,
                    // flag_multi, college, then flag_college. When none of them is set, the tap
                    // does nothing.
                    boolean booleanExtra = photoSelectActivity.getIntent().getBooleanExtra("photo_select", false);
                    boolean booleanExtra2 = photoSelectActivity.getIntent().getBooleanExtra("photo_select_multifit", false);
                    boolean booleanExtra3 = photoSelectActivity.getIntent().getBooleanExtra("editor", false);
                    boolean booleanExtra4 = photoSelectActivity.getIntent().getBooleanExtra("flag_temp", false);
                    boolean booleanExtra5 = photoSelectActivity.getIntent().getBooleanExtra("flag_scrap", false);
                    boolean booleanExtra6 = photoSelectActivity.getIntent().getBooleanExtra("flag_multi", false);
                    boolean booleanExtra7 = photoSelectActivity.getIntent().getBooleanExtra("flag_college", false);
                    boolean booleanExtra8 = photoSelectActivity.getIntent().getBooleanExtra("college", false);
                    if (booleanExtra) {
                        // Multi-pick mode adds images while the selection is under
                        // photoSelectLimit; with a limit of 5 and five images already chosen, a
                        // sixth tap only shows the limit toast.
                        if (photoSelectActivity.selectedImages.size() < photoSelectActivity.photoSelectLimit) {
                            photoSelectActivity.addSelectedImage(model);
                            return;
                        }
                        Toast.makeText(photoSelectActivity, "Limit " + photoSelectActivity.photoSelectLimit + " item", Toast.LENGTH_SHORT).show();
                    } else if (booleanExtra2) {
                        // Same rule as photo_select, but bounded by multifitLimit instead.
                        if (photoSelectActivity.selectedImages.size() < photoSelectActivity.multifitLimit) {
                            photoSelectActivity.addSelectedImage(model);
                        } else {
                            Toast.makeText(photoSelectActivity, "Limit " + photoSelectActivity.multifitLimit + " item", Toast.LENGTH_SHORT).show();
                        }
                    } else if (booleanExtra3) {
                        // The single-pick modes act only while selectedImages is under
                        // singleLimit; otherwise they ignore the tap and show no message.
                        if (photoSelectActivity.selectedImages.size() < photoSelectActivity.singleLimit) {
                            AnalyticsLogger.logEvent(photoSelectActivity, "PhotoSelectActivity_Intent", "editor image pick", "ActivityImageEditor");
                            // Opens the editor on the file path with camera set to 0, then closes
                            // this picker.
                            Intent intent = new Intent(photoSelectActivity, ActivityImageEditor.class);
                            intent.putExtra("imagepath", model.getPathFile());
                            intent.putExtra("camera", 0);
                            photoSelectActivity.startActivity(intent);
                            photoSelectActivity.finish();
                        }
                    } else if (booleanExtra4) {
                        if (photoSelectActivity.selectedImages.size() < photoSelectActivity.singleLimit) {
                            Intent intent2 = new Intent();
                            intent2.putExtra("image_uri", model.getPathFile());
                            // Each result mode returns the path under image_uri with its own
                            // result code: -1 here, -2 for flag_scrap, -3 for flag_multi and -4
                            // for flag_college, so the caller can tell which mode made the pick.
                            photoSelectActivity.setResult(-1, intent2);
                            photoSelectActivity.finish();
                        }
                    } else if (booleanExtra5) {
                        if (photoSelectActivity.selectedImages.size() < photoSelectActivity.singleLimit) {
                            Intent intent3 = new Intent();
                            intent3.putExtra("image_uri", model.getPathFile());
                            photoSelectActivity.setResult(-2, intent3);
                            photoSelectActivity.finish();
                        }
                    } else if (booleanExtra6) {
                        if (photoSelectActivity.selectedImages.size() < photoSelectActivity.singleLimit) {
                            Intent intent4 = new Intent();
                            intent4.putExtra("image_uri", model.getPathFile());
                            photoSelectActivity.setResult(-3, intent4);
                            photoSelectActivity.finish();
                        }
                    } else if (booleanExtra8) {
                        // college uses collegeLimit and is tested before flag_college, so when
                        // both flags are set the image is added to the selection instead of being
                        // returned.
                        if (photoSelectActivity.selectedImages.size() < photoSelectActivity.collegeLimit) {
                            photoSelectActivity.addSelectedImage(model);
                            return;
                        }
                        Toast.makeText(photoSelectActivity, "Limit " + photoSelectActivity.collegeLimit + " item", Toast.LENGTH_SHORT).show();
                    } else if (booleanExtra7 && photoSelectActivity.selectedImages.size() < photoSelectActivity.singleLimit) {
                        Intent intent5 = new Intent();
                        intent5.putExtra("image_uri", model.getPathFile());
                        photoSelectActivity.setResult(-4, intent5);
                        photoSelectActivity.finish();
                    }
                }
            }
        });
        return view2;
    }
}
