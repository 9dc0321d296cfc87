/*
 * Offers a grid of thirty bundled drawable wallpapers and sets the tapped one as the device
 * wallpaper after an interstitial ad. ImageAdapter draws each cell from wallpaperIds, and
 * WallpaperItemHolder maps the tapped position back into the same array, so grid order and array
 * order always agree. Back navigation is also routed through an interstitial.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.R;

import java.io.IOException;
import java.util.Date;

public class WallpaperActivity extends AppCompatActivity {
    public static final int defaultCode = 0;
    /**
     * A grid position indexes this array directly. getCount reads its length, so adding or
     * removing an entry changes both what the grid shows and what a tap applies.
     */
    public final int[] wallpaperIds = {R.drawable.wallpaper_01, R.drawable.wallpaper_02, R.drawable.wallpaper_03, R.drawable.wallpaper_04, R.drawable.wallpaper_05, R.drawable.wallpaper_06, R.drawable.wallpaper_07, R.drawable.wallpaper_08, R.drawable.wallpaper_09, R.drawable.wallpaper_10, R.drawable.wallpaper_11, R.drawable.wallpaper_12, R.drawable.wallpaper_13, R.drawable.wallpaper_14, R.drawable.wallpaper_15, R.drawable.wallpaper_16, R.drawable.wallpaper_17, R.drawable.wallpaper_18, R.drawable.wallpaper_19, R.drawable.wallpaper_20, R.drawable.wallpaper_21, R.drawable.wallpaper_22, R.drawable.wallpaper_23, R.drawable.wallpaper_24, R.drawable.wallpaper_25, R.drawable.wallpaper_26, R.drawable.wallpaper_27, R.drawable.wallpaper_28, R.drawable.wallpaper_29, R.drawable.wallpaper_30};
    public GridView gridView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_wallpaper);

        FrameLayout adMobViewNative = findViewById(R.id.admobNative_banner);
        AdsManager.showNative(this, adMobViewNative);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        new Date();
        GridView gridView2 = findViewById(R.id.grid);
        this.gridView = gridView2;
        gridView2.setAdapter(new ImageAdapter(this, this.wallpaperIds));
        // Click handling uses only the position, since the adapter supplies no real items or ids.
        this.gridView.setOnItemClickListener(new WallpaperItemHolder());
    }

    /**
     * A tapped grid cell: after the interstitial its wallpaper is set. Callbacks reach the screen
     * through activity.
     */
    public final class WallpaperItemHolder implements AdapterView.OnItemClickListener {
        public final WallpaperActivity activity = WallpaperActivity.this;

        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The wallpaper is set only inside onPositiveClick; if the ad flow never calls it,
            // nothing is changed.
            AdsManager.getInstance().showInterstitialAdAlways(WallpaperActivity.this, new AdsManager.GenericItemClickListener<Void>() {
                @Override
                public void onPositiveClick(Void item) {
                    try {
                        // position is the tapped grid cell. setResource needs the
                        // SET_WALLPAPER permission. An IOException is logged and the user is
                        // told the wallpaper could not be set.
                        WallpaperManager.getInstance(WallpaperActivity.this).setResource(wallpaperIds[position]);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(WallpaperActivity.this, "Unable to set wallpaper", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public final void onBackPressed() {
        // The default back handling runs only when showInterstitial invokes its callback; the
        // toolbar back icon also comes through here.
        AdsManager.getInstance().showInterstitial(this, status -> super.onBackPressed());
    }

    // Lets a callback run the default back handling, bypassing the ad in onBackPressed.
    public static void invokeSuperBackPressed(WallpaperActivity activity) {
        activity.superOnBackPressed();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * getItem returns null and getItemId returns 0, so cells carry no identity beyond their
     * position.
     */
    public final class ImageAdapter extends BaseAdapter {
        public final int[] imageIds;
        public final LayoutInflater inflater;

        public ImageAdapter(Context context, int[] imageIds) {
            this.imageIds = imageIds;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return this.imageIds.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call and convertView is ignored, so scrolled-away
            // cells are never reused. Inflating with a null root drops the layout params of the
            // cell's XML root.
            View inflate = this.inflater.inflate(R.layout.wallpaper_apply_view, (ViewGroup) null);
            // Glide is bound to the application context, so the load follows the application's
            // lifecycle rather than this screen's. The same placeholder is shown while the image
            // loads and if loading fails.
            Glide.with(WallpaperActivity.this.getApplicationContext()).load(Integer.valueOf(this.imageIds[position])).centerCrop().
                    placeholder(R.drawable.customplaceholder).
                    error(R.drawable.customplaceholder).into((ImageView) inflate.findViewById(R.id.album_image));
            return inflate;
        }
    }
}
