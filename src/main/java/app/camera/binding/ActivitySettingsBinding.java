/*
 * Caches the settings screen's views so callers can wire listeners and read switch states without
 * searching the view tree again. inflate builds activity_settings with no parent, then the private
 * constructor does every lookup once, in declaration order. The fields come in groups: the back
 * image, one LinearLayout per row, two plain View dividers, the SwitchCompat toggles and the
 * TextView value labels. Nothing here sets text, checked state or listeners, so the screen shows
 * what the XML declares until other code changes it.
 */
package app.camera.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.velvovik.hdcamera.cameraforiphone14.R;

/**
 * Holds the views of activity_settings: the back button, the rows, the two dividers of the burst
 * rows, the switches and the value labels.
 */
public final class ActivitySettingsBinding {
    /**
     * inflate casts the inflated root to LinearLayout, so the top element of activity_settings
     * must be one, or inflate throws ClassCastException.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView imgSettingBack;
    /**
     * Each row field takes the spelling of its id as it stands (layoutBrust, layoutQucik,
     * layoutFilp and so on). Renaming an id in the XML means renaming the matching R.id use in the
     * constructor.
     */
    @NonNull
    public final LinearLayout layoutVolume;
    @NonNull
    public final LinearLayout layoutBrust;
    @NonNull
    public final LinearLayout layoutQucik;
    @NonNull
    public final LinearLayout layoutNight;
    @NonNull
    public final LinearLayout layoutStraingth;
    @NonNull
    public final LinearLayout layoutFilp;
    @NonNull
    public final LinearLayout layoutCount;
    @NonNull
    public final LinearLayout layoutShutter;
    @NonNull
    public final LinearLayout layoutVibration;
    @NonNull
    public final LinearLayout layoutTimePicture;
    /**
     * The rows, dividers and labels whose names share "NumOfPhotos" or "Interval" are separate
     * views. Changing the visibility or text of one does not touch the others.
     */
    @NonNull
    public final LinearLayout layoutNumOfPhotos;
    @NonNull
    public final LinearLayout layoutInterval;
    @NonNull
    public final LinearLayout layoutPhotoVideoSize;
    @NonNull
    public final LinearLayout layoutGps;
    @NonNull
    public final LinearLayout layoutGpsLocatoion;
    /**
     * These two rows share their names with the labels txtTimeFormate and txtDateFormate further
     * down. The binding keeps the row and its label as two unrelated fields.
     */
    @NonNull
    public final LinearLayout layoutTimeFormate;
    @NonNull
    public final LinearLayout layoutDateFormate;
    @NonNull
    public final LinearLayout layoutGallery;
    @NonNull
    public final LinearLayout layoutFavourite;
    @NonNull
    public final LinearLayout layoutSaveLocation;
    @NonNull
    public final LinearLayout layoutRate;
    @NonNull
    public final LinearLayout layoutPrivacyPolicy;
    @NonNull
    public final LinearLayout layoutShare;
    @NonNull
    public final LinearLayout layoutVersion;
    /**
     * The dividers are typed as plain View, so the layout may use any view class for these ids
     * without breaking the assignment.
     */
    @NonNull
    public final View viewInterval;
    @NonNull
    public final View viewNumOfPhotos;
    /**
     * Each toggle is taken from its own id and left as the layout declares it. A caller has to set
     * its checked state and attach any change listener.
     */
    @NonNull
    public final SwitchCompat switchVolumeKey;
    @NonNull
    public final SwitchCompat switchTimeBrustMode;
    @NonNull
    public final SwitchCompat switchQuickReview;
    @NonNull
    public final SwitchCompat switchNightMode;
    @NonNull
    public final SwitchCompat switchStraighten;
    @NonNull
    public final SwitchCompat switchFilpselfi;
    @NonNull
    public final SwitchCompat switchCountdownSound;
    @NonNull
    public final SwitchCompat switchShutterSound;
    @NonNull
    public final SwitchCompat switchVibration;
    @NonNull
    public final SwitchCompat switchGps;
    @NonNull
    public final SwitchCompat switchLocation;
    @NonNull
    public final SwitchCompat switchTime;
    /**
     * Value labels. The binding writes no text into them, so their first content comes from the
     * XML.
     */
    @NonNull
    public final TextView txtInterval;
    @NonNull
    public final TextView txtNumberOfPhotos;
    @NonNull
    public final TextView txtTimeFormate;
    @NonNull
    public final TextView txtDateFormate;

    /**
     * findViewById searches the whole tree under root, so ids nested inside rows are found too. If
     * two views share an id, the first match wins.
     */
    private ActivitySettingsBinding(@NonNull LinearLayout root) {
        this.root = root;
        this.imgSettingBack = root.findViewById(R.id.img_setting_back);
        this.layoutVolume = root.findViewById(R.id.layout_volume);
        this.layoutBrust = root.findViewById(R.id.layout_brust);
        this.layoutQucik = root.findViewById(R.id.layout_qucik);
        this.layoutNight = root.findViewById(R.id.layout_night);
        this.layoutStraingth = root.findViewById(R.id.layout_straingth);
        this.layoutFilp = root.findViewById(R.id.layout_filp);
        this.layoutCount = root.findViewById(R.id.layout_count);
        this.layoutShutter = root.findViewById(R.id.layout_shutter);
        this.layoutVibration = root.findViewById(R.id.layout_vibration);
        this.layoutTimePicture = root.findViewById(R.id.layout_time_picture);
        this.layoutNumOfPhotos = root.findViewById(R.id.layout_num_of_photos);
        this.layoutInterval = root.findViewById(R.id.layout_interval);
        this.layoutPhotoVideoSize = root.findViewById(R.id.layout_photo_video_size);
        this.layoutGps = root.findViewById(R.id.layout_gps);
        this.layoutGpsLocatoion = root.findViewById(R.id.layout_gps_locatoion);
        this.layoutTimeFormate = root.findViewById(R.id.layout_time_formate);
        this.layoutDateFormate = root.findViewById(R.id.layout_date_formate);
        this.layoutGallery = root.findViewById(R.id.layout_gallery);
        this.layoutFavourite = root.findViewById(R.id.layout_favourite);
        this.layoutSaveLocation = root.findViewById(R.id.layout_save_location);
        this.layoutRate = root.findViewById(R.id.layout_rate);
        this.layoutPrivacyPolicy = root.findViewById(R.id.layout_privacy_policy);
        this.layoutShare = root.findViewById(R.id.layout_share);
        this.layoutVersion = root.findViewById(R.id.layout_version);
        this.viewInterval = root.findViewById(R.id.view_interval);
        this.viewNumOfPhotos = root.findViewById(R.id.view_num_of_photos);
        this.switchVolumeKey = root.findViewById(R.id.switch_volume_key);
        this.switchTimeBrustMode = root.findViewById(R.id.switch_time_brust_mode);
        this.switchQuickReview = root.findViewById(R.id.switch_quick_review);
        this.switchNightMode = root.findViewById(R.id.switch_night_mode);
        this.switchStraighten = root.findViewById(R.id.switch_straighten);
        this.switchFilpselfi = root.findViewById(R.id.switch_filpselfi);
        this.switchCountdownSound = root.findViewById(R.id.switch_countdown_sound);
        this.switchShutterSound = root.findViewById(R.id.switch_shutter_sound);
        this.switchVibration = root.findViewById(R.id.switch_vibration);
        this.switchGps = root.findViewById(R.id.switch_gps);
        this.switchLocation = root.findViewById(R.id.switch_location);
        this.switchTime = root.findViewById(R.id.switch_time);
        this.txtInterval = root.findViewById(R.id.txt_interval);
        this.txtNumberOfPhotos = root.findViewById(R.id.txt_number_of_photos);
        this.txtTimeFormate = root.findViewById(R.id.txt_time_formate);
        this.txtDateFormate = root.findViewById(R.id.txt_date_formate);
    }

    /**
     * There is no parent, so layout_* attributes on the XML root have no LayoutParams to fill and
     * are dropped. The caller's container decides the root's size.
     */
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivitySettingsBinding((LinearLayout) inflater.inflate(R.layout.activity_settings, null, false));
    }
}
