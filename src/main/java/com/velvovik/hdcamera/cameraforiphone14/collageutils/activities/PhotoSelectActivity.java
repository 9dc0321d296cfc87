/*
 * Reads from three intent extras whether the screen runs in multi mode. That choice shows or hides
 * the Done button and the selected strip, and it is passed to AlbumAdapter as a flag. Once the
 * read permission is held, loadAlbums reads every image through queryImages and builds one album
 * per folder. A folder's own images are read again through queryImages, by LoadImagesTask for the
 * grid or by onAlbumChecked for a bulk pick. selectedImages backs both the count text and the
 * strip's ImageAdapter, and Done checks the mode's minimum before handing the file paths to an
 * interstitial.
 */
package com.velvovik.hdcamera.cameraforiphone14.collageutils.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdStatusReporter;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.collageutils.model.ImageModel;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.Model.Model_ScrapBook;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.gallery.AlbumAdapter;
import app.gallery.PhotoListAdapter;
import listener.PhotoSelectAlbumListener;
import listener.PhotoSelectImageListener;

/**
 * Album and photo picker over MediaStore. The intent's boolean extra picks the mode: the multi
 * modes (photo_select, photo_select_multifit, college) collect photos in a strip and go on through
 * AdStatusReporter; the single modes (editor, flag_temp, flag_scrap, flag_multi, flag_college)
 * act on the first tap in PhotoListAdapter.
 */
public class PhotoSelectActivity extends AppCompatActivity implements PhotoSelectAlbumListener, PhotoSelectImageListener {
    /**
     * Matched in onRequestPermissionsResult, which ignores the results of any other request.
     */
    private static final int REQUEST_READ_IMAGES = 124;
    /**
     * Static, so these hold the views of the most recently created instance.
     */
    public static View loadingView;
    public static ProgressBar progressBar;
    /**
     * This same list object is the strip adapter's list, so it is changed in place and never
     * replaced, and each change is followed by a notify and updateCount.
     */
    public List<ImageModel> selectedImages = new ArrayList<>();
    public int photoSelectLimit = 9;
    public int multifitLimit = 9;
    public int singleLimit = 1;
    /**
     * collegeLimit and collegeMinimum may be replaced in onCreate by the KEY_LIMIT_MAX_IMAGE and
     * KEY_LIMIT_MIN_IMAGE extras; the other limits stay fixed.
     */
    public int collegeLimit = 9;
    public int collegeMinimum = 2;
    /**
     * One entry per folder, holding the folder's last path segment as name, the folder path, and
     * the path of its cover image.
     */
    public ArrayList<ImageModel> albumList = new ArrayList<>();
    /**
     * Filled by LoadImagesTask; for these rows name and pathFile both hold the image path.
     */
    public ArrayList<ImageModel> imageList = new ArrayList<>();
    public ArrayList<Model_ScrapBook> scrapBookItems = new ArrayList<>();
    public TextView albumTitle;
    public GridView imageGrid;
    public PhotoListAdapter imageAdapter;
    public TextView countText;
    private ListView albumListView;
    private ImageAdapter selectedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_select);
        // Read before anything uses the limits; without the extras the defaults of 9 and 2 stay.
        collegeLimit = getIntent().getIntExtra("KEY_LIMIT_MAX_IMAGE", collegeLimit);
        collegeMinimum = getIntent().getIntExtra("KEY_LIMIT_MIN_IMAGE", collegeMinimum);
        boolean multi = isMultiMode();
        View header = findViewById(R.id.include_header);
        ((TextView) header.findViewById(R.id.txt_header)).setText("Select Photos");
        header.findViewById(R.id.img_header_back).setOnClickListener(view -> onBackPressed());
        View done = header.findViewById(R.id.img_header_save);
        done.setVisibility(multi ? View.VISIBLE : View.GONE);
        done.setOnClickListener(view -> onDoneClicked());
        findViewById(R.id.layout_selected).setVisibility(multi ? View.VISIBLE : View.GONE);
        loadingView = findViewById(R.id.loading_view);
        progressBar = findViewById(R.id.progress_bar);
        albumTitle = findViewById(R.id.txt_album_title);
        albumListView = findViewById(R.id.list_albums);
        imageGrid = findViewById(R.id.grid_images);
        countText = findViewById(R.id.txt_count);
        RecyclerView selectedList = findViewById(R.id.rv_selected);
        selectedList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        selectedAdapter = new ImageAdapter(this, selectedImages);
        selectedList.setAdapter(selectedAdapter);
        // Shows the count for the empty selection before any photo is picked.
        updateCount();
        // API 33 replaced READ_EXTERNAL_STORAGE with per-media permissions, so the newer
        // permission is asked for from that version on.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadAlbums();
        } else {
            // In this case the albums are loaded from onRequestPermissionsResult once the user
            // answers.
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_READ_IMAGES);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_READ_IMAGES) {
            return;
        }
        // An empty result means the request was interrupted and counts as a denial; without the
        // permission the screen has nothing to list, so it closes.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadAlbums();
        } else {
            Toast.makeText(this, "Allow access to your photos to pick them", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private boolean isMultiMode() {
        return getIntent().getBooleanExtra("photo_select", false)
                || getIntent().getBooleanExtra("photo_select_multifit", false)
                || getIntent().getBooleanExtra("college", false);
    }

    /** The selection limit of the mode, in the order PhotoListAdapter tests the extras. */
    private int selectLimit() {
        // The first true extra wins: with both photo_select and college set the limit is
        // photoSelectLimit, and a single mode falls through to singleLimit, which is 1.
        if (getIntent().getBooleanExtra("photo_select", false)) {
            return photoSelectLimit;
        }
        if (getIntent().getBooleanExtra("photo_select_multifit", false)) {
            return multifitLimit;
        }
        return getIntent().getBooleanExtra("college", false) ? collegeLimit : singleLimit;
    }

    /** Image paths, newest first: all of them when folder is null, else the folder's own. */
    private List<String> queryImages(String folder) {
        List<String> paths = new ArrayList<>();
        // A null folder means no selection, so every image on external storage is read.
        String selection = folder == null ? null : MediaStore.Images.Media.DATA + " LIKE ?";
        // The LIKE pattern also matches subfolders, and a percent sign or underscore in the folder
        // name acts as a wildcard; the parent check below drops those extra rows.
        String[] args = folder == null ? null : new String[]{folder + "/%"};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, selection, args, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            // A null cursor ends the loop at once, giving an empty list.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // For folder /sdcard/DCIM, the file /sdcard/DCIM/Camera/a.jpg passes the LIKE, but
                // its parent is /sdcard/DCIM/Camera, so it is skipped.
                if (path != null && (folder == null || folder.equals(new File(path).getParent()))) {
                    paths.add(path);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return paths;
    }

    /** One album per folder, its newest image as the cover; folders modified last come first. */
    private void loadAlbums() {
        // Insertion order is kept and queryImages returns newest first, so the first path seen for
        // a folder is its newest image, and that one is kept as the cover.
        Map<String, String> covers = new LinkedHashMap<>();
        for (String path : queryImages(null)) {
            String folder = new File(path).getParent();
            if (!covers.containsKey(folder)) {
                covers.put(folder, path);
            }
        }
        albumList.clear();
        for (Map.Entry<String, String> entry : covers.entrySet()) {
            albumList.add(new ImageModel(new File(entry.getKey()).getName(), entry.getKey(), entry.getValue()));
        }
        Collections.sort(albumList, new ImageModifiedComparator());
        AlbumAdapter albumAdapter = new AlbumAdapter(this, albumList, !isMultiMode());
        albumAdapter.listener = this;
        albumListView.setAdapter(albumAdapter);
        albumTitle.setText(albumList.isEmpty() ? "No photos found" : "Albums");
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Appends without checks; onAlbumChecked tests the limit and duplicates before calling it.
     */
    public void addSelectedImage(ImageModel imageModel) {
        selectedImages.add(imageModel);
        // The strip's adapter shares selectedImages, so it only needs to be told to rebind.
        selectedAdapter.notifyDataSetChanged();
        updateCount();
    }

    /** A checked album adds its photos to the selection up to the mode's limit; unchecking takes them out. */
    public void onAlbumChecked(int position, boolean checked) {
        String folder = albumList.get(position).getPathFolder();
        if (checked) {
            for (String path : queryImages(folder)) {
                // Checked before each add: with a limit of 9, seven photos selected and five new
                // photos in the album, two are added, then the toast shows and the loop stops.
                if (selectedImages.size() >= selectLimit()) {
                    Toast.makeText(this, "Limit " + selectLimit() + " item", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Images from this screen carry their path as name, so comparing name to path,
                // ignoring case, finds one already selected; a duplicate is skipped and does not
                // count toward the limit.
                boolean alreadySelected = false;
                for (ImageModel selected : selectedImages) {
                    alreadySelected |= selected.getName().equalsIgnoreCase(path);
                }
                if (!alreadySelected) {
                    addSelectedImage(new ImageModel(path, folder, path));
                }
            }
        } else {
            // Removes every selected image whose pathFolder is this album's folder.
            selectedImages.removeIf(imageModel -> folder.equals(imageModel.getPathFolder()));
            selectedAdapter.notifyDataSetChanged();
            updateCount();
        }
    }

    private void updateCount() {
        countText.setText(String.format(getResources().getString(R.string.text_images), selectedImages.size()));
    }

    private void onDoneClicked() {
        // College mode needs collegeMinimum photos, which is 2 unless the intent sets it; every
        // other mode needs 1.
        int minimum = getIntent().getBooleanExtra("college", false) ? collegeMinimum : 1;
        if (selectedImages.size() < minimum) {
            Toast.makeText(this, "Select at least " + minimum + " photos", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (ImageModel imageModel : selectedImages) {
            paths.add(imageModel.getPathFile());
        }
        AdsManager.getInstance().showInterstitial(this, new AdStatusReporter(1, this, paths));
    }

    @Override
    public void onBackPressed() {
        // A visible grid means a folder is open, so back closes it and returns to the album list
        // instead of leaving the screen.
        if (imageGrid.getVisibility() == View.VISIBLE) {
            imageGrid.setVisibility(View.GONE);
            albumTitle.setText("Albums");
            return;
        }
        super.onBackPressed();
    }

    /** Loads one folder's photos into imageList, which the grid's adapter shows. */
    public class LoadImagesTask extends AsyncTask<Void, Void, List<String>> {
        private final String folder;

        public LoadImagesTask(String folder) {
            this.folder = folder;
        }

        @Override
        protected List<String> doInBackground(Void... voids) {
            // Runs the MediaStore query off the main thread.
            return queryImages(folder);
        }

        @Override
        protected void onPostExecute(List<String> paths) {
            // Back on the main thread, imageList is refilled in place; imageAdapter must already
            // be set by the time this runs.
            imageList.clear();
            for (String path : paths) {
                imageList.add(new ImageModel(path, folder, path));
            }
            imageAdapter.notifyDataSetChanged();
            loadingView.setVisibility(View.GONE);
        }
    }

    /** The strip of selected photos; its list is the activity's selectedImages. */
    public static class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
        /**
         * This is the activity's selectedImages itself, assigned in the constructor, so after a
         * notify the strip shows the current selection.
         */
        public final List<ImageModel> imageList;
        public final PhotoSelectActivity photoSelectActivity;

        public ImageAdapter(PhotoSelectActivity photoSelectActivity, List<ImageModel> imageList) {
            this.photoSelectActivity = photoSelectActivity;
            this.imageList = imageList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected_photo, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Glide.with(photoSelectActivity).load(imageList.get(position).getPathFile()).placeholder(R.drawable.empty_photo).into(holder.image);
            holder.remove.setOnClickListener(new RemoveImageClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return imageList.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView image;
            final ImageView remove;

            ViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.img_selected);
                remove = itemView.findViewById(R.id.img_remove);
            }
        }
    }
}
