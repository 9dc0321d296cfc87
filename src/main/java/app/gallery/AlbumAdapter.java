/*
 * Shows one row per album in a list of ImageModel entries, sizing rows from the screen width
 * measured once in the constructor. Each row reuses a view holder kept in the view's tag and binds
 * the name, folder path and thumbnail. A row tap opens that album in the hosting
 * PhotoSelectActivity: it installs a fresh PhotoListAdapter and starts the activity's image
 * loading task. A checkbox tap toggles the model's selected flag and reports it through
 * onAlbumChecked. The checkbox state is always re-read from the model, so a recycled row never
 * keeps a stale tick.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.collageutils.activities.PhotoSelectActivity;
import com.velvovik.hdcamera.cameraforiphone14.collageutils.common.CustomTextView;
import com.velvovik.hdcamera.cameraforiphone14.collageutils.model.ImageModel;

import listener.PhotoSelectAlbumListener;

import java.io.File;
import java.util.ArrayList;

public final class AlbumAdapter extends ArrayAdapter<ImageModel> {
    public PhotoSelectAlbumListener listener;
    /**
     * Same list instance that is handed to ArrayAdapter, so changes made to it show up after
     * notifyDataSetChanged.
     */
    public ArrayList<ImageModel> albumList;
    public int itemSize;
    public int nextIconSize;
    public final Context context;
    public final int layoutId;
    public final boolean hideCheckBox;

    /**
     * The context must be an Activity: it is cast here to read the display metrics and again in
     * getView to get the layout inflater.
     */
    public AlbumAdapter(Context context, ArrayList<ImageModel> list, boolean hideCheckBox) {
        super(context, R.layout.piclist_row_album_s, list);
        this.albumList = new ArrayList<>();
        this.itemSize = 0;
        this.nextIconSize = 0;
        this.layoutId = R.layout.piclist_row_album_s;
        this.context = context;
        this.albumList = list;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindow().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Rows are a sixth of the screen width and the arrow icon a quarter of that; on a
        // 1080-pixel-wide screen itemSize is 180 and nextIconSize 45, with integer division
        // dropping any remainder.
        this.itemSize = displaymetrics.widthPixels / 6;
        this.nextIconSize = this.itemSize / 4;
        this.hideCheckBox = hideCheckBox;
    }

    public static final class AlbumViewHolder {
        public ImageView albumIcon;
        public CustomTextView nameView;
        public CustomTextView pathView;
        public ImageView nextIcon;
        public CheckBox selectBox;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        AlbumViewHolder albumViewHolder;
        Context context = this.context;
        View view2 = view;
        // A row is inflated and sized only when there is no view to recycle; recycled rows already
        // carry these sizes, so they are not set again.
        if (view2 == null) {
            view2 = ((Activity) this.context).getLayoutInflater().inflate(this.layoutId, viewGroup, false);
            AlbumViewHolder albumViewHolder2 = new AlbumViewHolder();
            albumViewHolder2.nameView = view2.findViewById(R.id.name_album);
            albumViewHolder2.pathView = view2.findViewById(R.id.path_album);
            albumViewHolder2.albumIcon = view2.findViewById(R.id.icon_album);
            albumViewHolder2.nextIcon = view2.findViewById(R.id.iconNext);
            ((RelativeLayout) view2.findViewById(R.id.layoutRoot)).getLayoutParams().height = this.itemSize;
            albumViewHolder2.albumIcon.getLayoutParams().width = this.itemSize;
            albumViewHolder2.albumIcon.getLayoutParams().height = this.itemSize;
            albumViewHolder2.nextIcon.getLayoutParams().width = this.nextIconSize;
            albumViewHolder2.nextIcon.getLayoutParams().height = this.nextIconSize;
            albumViewHolder2.selectBox = view2.findViewById(R.id.select);
            view2.setTag(albumViewHolder2);
            albumViewHolder = albumViewHolder2;
        } else {
            // Recycled row: its holder was stored in the tag when the row was first inflated.
            albumViewHolder = (AlbumViewHolder) view2.getTag();
        }

        ImageModel imageModel = this.albumList.get(i);
        albumViewHolder.nameView.setText(imageModel.getName());
        albumViewHolder.pathView.setText(imageModel.getPathFolder());
        // The thumbnail is loaded from the album's file path, and the placeholder shows until the
        // load finishes.
        Glide.with(context).load(new File(imageModel.getPathFile())).placeholder(R.drawable.empty_photo).into(albumViewHolder.albumIcon);
        final AlbumViewHolder albumViewHolder3 = albumViewHolder;
        // A new click listener is set on every bind so that it captures the current position i,
        // not the position the recycled view showed first.
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AlbumAdapter.this.listener != null) {
                    PhotoSelectAlbumListener commonListener = AlbumAdapter.this.listener;

                    // Opens the tapped album and loads its images.
                    PhotoSelectActivity photoSelectActivity = (PhotoSelectActivity) commonListener;
                    // Shows the spinner; PhotoListAdapter.getView hides it again once an image
                    // cell is bound.
                    PhotoSelectActivity.loadingView.setVisibility(View.VISIBLE);
                    // The folder is read from the activity's own albumList at the same position,
                    // so that list must line up with this adapter's list.
                    String pathParent = photoSelectActivity.albumList.get(i).getPathFolder();
                    photoSelectActivity.albumTitle.setText(new File(pathParent).getName());
                    PhotoListAdapter imageListAdapter = new PhotoListAdapter(photoSelectActivity, photoSelectActivity.imageList);
                    photoSelectActivity.imageAdapter = imageListAdapter;
                    imageListAdapter.listener = photoSelectActivity;
                    photoSelectActivity.imageGrid.setAdapter(photoSelectActivity.imageAdapter);
                    photoSelectActivity.imageGrid.setVisibility(View.VISIBLE);
                    // Loads the images for that folder path in the background into the activity's
                    // image list.
                    photoSelectActivity.new LoadImagesTask(pathParent).execute();
                }
            }
        });

        if (this.hideCheckBox) {
            albumViewHolder.selectBox.setVisibility(View.GONE);
        } else {
            albumViewHolder.selectBox.setVisibility(View.VISIBLE);
        }
        ArrayList<ImageModel> imageModels = this.albumList;
        // The tick is always set from the model, since a recycled view would otherwise keep the
        // tick of the row it showed before.
        albumViewHolder.selectBox.setChecked(imageModels.get(i).isSelected());

        albumViewHolder3.selectBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the selection: flips the model flag, mirrors it on the box and passes
                // the position and new state to the activity's onAlbumChecked.
                if (AlbumAdapter.this.albumList.get(i).isSelected()) {
                    AlbumAdapter.this.albumList.get(i).setSelected(false);
                    albumViewHolder3.selectBox.setChecked(false);
                    ((PhotoSelectActivity) AlbumAdapter.this.listener).onAlbumChecked(i, false);
                } else {
                    AlbumAdapter.this.albumList.get(i).setSelected(true);
                    albumViewHolder3.selectBox.setChecked(true);
                    ((PhotoSelectActivity) AlbumAdapter.this.listener).onAlbumChecked(i, true);
                }
                // Redraws every row so the bound ticks follow the changed model.
                AlbumAdapter.this.notifyDataSetChanged();
            }
        });
        return view2;
    }
}
