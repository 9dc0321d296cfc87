/*
 * Lists the recent apps from the shared ads data in a vertical RecyclerView, or shows a no-apps
 * view instead. onCreate reads the list and the recent-app status from CommanApplication. The
 * inner adapter binds each entry's name and, through Glide, its logo, and gives each row a
 * MoreAppClickListener built from the adapter and that entry. Back presses show an interstitial
 * first and pass a MultiCallback, while performBackPressed reaches the framework's own back
 * handling.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.CommanApplication;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.MultiCallback;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.datamodel.RecentAppsData;
import com.velvovik.hdcamera.cameraforiphone14.R;

import util.AnimHelper;

import java.util.ArrayList;
import java.util.List;

public class MoreAppActivity extends AppCompatActivity {

    public RecyclerView recyclerView;

    /**
     * Holds the same list reference that onCreate passes in, so the rows reflect that list's
     * contents.
     */
    public final class RecentAppsAdapter extends RecyclerView.Adapter {
        public final List<RecentAppsData> items;
        public final MoreAppActivity activity = MoreAppActivity.this;

        public final class AppViewHolder extends RecyclerView.ViewHolder {
            public final ImageView logoView;
            public final TextView nameView;

            public AppViewHolder(View itemView) {
                super(itemView);
                logoView = (ImageView) itemView.findViewById(R.id.ivAppLogo);
                nameView = (TextView) itemView.findViewById(R.id.tvAppName);
            }
        }

        public RecentAppsAdapter(ArrayList<RecentAppsData> items) {
            this.items = items;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View  view = AnimHelper.inflate(parent, R.layout.recent_app_list_row_horizontal, parent, false);
            return new RecentAppsAdapter.AppViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            AppViewHolder holder = (AppViewHolder) viewHolder;
            // The position is always below items.size(), because getItemCount reports exactly that
            // size.
            final RecentAppsData appData = this.items.get(position);

            Glide.with(MoreAppActivity.this)
                    .load(appData.getApp_logo())
                    .into(holder.logoView);
            holder.nameView.setText(appData.getName());

            // A fresh listener is set on every bind, so a recycled row's tap follows the entry it
            // now shows, not the one it showed before.
            holder.itemView.setOnClickListener(new MoreAppClickListener(this, appData));
        }

        @Override
        public final int getItemCount() {
            return this.items.size();
        }
    }

    public ArrayList<RecentAppsData> recentApps = new ArrayList<>();
    public RecentAppsAdapter adapter;

    public MoreAppActivity() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_more_app);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

        this.recyclerView = (RecyclerView) findViewById(R.id.recent_apps);
        try {

            this.recentApps = CommanApplication.getInstance().getAllAdsData().getRecentAppsDatalist();
            final String status = CommanApplication.getInstance().getAllAdsData().getRecentappstatus();
            // The list is shown only when it is non-null, non-empty and the status is not "2". For
            // example, five apps with status "2" still show the no-apps view. A null status is
            // dereferenced only when the list has entries, and then lands in the catch.
            if (this.recentApps != null && this.recentApps.size() != 0 && !status.equals("2")) {
                this.recyclerView.setVisibility(View.VISIBLE);
                findViewById(R.id.no_apps).setVisibility(View.GONE);
                this.adapter = new RecentAppsAdapter(this.recentApps);
                // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the normal
                // top-to-bottom order.
                this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
                this.recyclerView.setItemAnimator(new DefaultItemAnimator());
                this.recyclerView.setAdapter(this.adapter);
                // Returning here skips the empty-state lines below, which run for every case the
                // condition rejects.
                return;
            }
            this.recyclerView.setVisibility(View.GONE);
            findViewById(R.id.no_apps).setVisibility(View.VISIBLE);
        } catch (Exception e2) {
            // On an exception only the list is hidden; the no_apps view keeps whatever visibility
            // the layout gave it.
            Log.e("TAGsample", "onCreate: " + e2);
            this.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back only starts an interstitial with a MultiCallback built with value 2; it does not
        // finish the activity itself.
        AdsManager.getInstance().showInterstitialAlways(MoreAppActivity.this, new MultiCallback(MoreAppActivity.this, 2));
    }

    // Runs the default back handling, bypassing the ad shown in onBackPressed.
    public static void performBackPressed(MoreAppActivity activity) {
        activity.superOnBackPressed();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
