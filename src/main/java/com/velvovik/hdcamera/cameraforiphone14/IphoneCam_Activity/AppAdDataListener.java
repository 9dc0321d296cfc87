/*
 * Waits for one read of the ad settings from Firebase Realtime Database and then lets the splash
 * screen go on. On success the snapshot becomes an AppAdAllData_Pojo, which is kept in the
 * application object and marked saved in preferences before initAdsAndOpen runs. On cancel nothing
 * is stored, but initAdsAndOpen is still called so a failed read does not hold up the splash.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.CommanApplication;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.datamodel.AppAdAllData_Pojo;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

public final class AppAdDataListener implements ValueEventListener {
    public final SplashActivity activity;
    public final DatabaseReference reference;

    @Override
    public final void onCancelled(DatabaseError databaseError) {
        this.reference.onDisconnect();
        this.activity.initAdsAndOpen();
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        // A snapshot with no value yields null, which is passed on as is; the datasaved flag is
        // set either way.
        AppAdAllData_Pojo adData = snapshot.getValue(AppAdAllData_Pojo.class);
        CommanApplication.getInstance().setAllAdsData(adData);
        CommanApplication.getInstance().preferences.edit().putBoolean("datasaved", true).apply();
        this.activity.initAdsAndOpen();
        this.reference.onDisconnect();
    }

    public AppAdDataListener(SplashActivity activity, DatabaseReference reference) {
        this.activity = activity;
        this.reference = reference;
    }
}
