/*
 * Lists 19 bundled raw-resource ringtones with their playback lengths, plays them through one
 * shared static MediaPlayer, and can copy one into Downloads to share it. On the first launch,
 * onCreate builds the list and measures each sound by briefly creating a MediaPlayer for it. It
 * then caches the result as JSON under the "ringtone" key of the "MyPref" preferences. Later
 * launches rebuild the list from that JSON and clear every play flag. CommanApplication's
 * allRingtoneList holds the list, and the inner RingtoneAdapter binds it, taking each row's title
 * from ringtoneNames by position.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.CommanApplication;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.MultiCallback;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.ringtone.Ringtones;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

public class RingToneActivity extends AppCompatActivity {

    /**
     * Static, so it outlives the activity. onCreate clears and refills it only when no cached JSON
     * exists, and its Ringtones objects are the same ones copied into allRingtoneList.
     */
    public static final ArrayList<Ringtones> ringtoneList = new ArrayList<>();
    /**
     * Row titles, indexed by adapter position. Their order matches the resource order built in
     * onCreate, so entry 0 labels the ringtone with id 1.
     */
    public static final String[] ringtoneNames = {"applering", "atone", "despacito", "gooff", "humble", "il", "iletme",
            "im", "xylophone", "mrex", "noflavor", "opening", "opening1", "opening2", "openingmix",
            "ormix", "perfect", "portland", "xo"};
    /**
     * One player shared by every instance of this activity. onBindViewHolder points its completion
     * listener at the current adapter, and onDestroy clears it.
     */
    public static MediaPlayer mediaPlayer = new MediaPlayer();
    public RecyclerView recyclerView;
    public RingtoneAdapter adapter;
    public Date startDate;
    public Date endDate;
    public static SharedPreferences preferences;
    /**
     * Used by hasPermissions below API 33.
     */
    public final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * The row whose sound onRequestPermissionsResult saves and shares once request code 111 is
     * granted; it must hold that row before the request is made.
     */
    public int selectedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ring_tone);
        // The boolean result is ignored here, and the list loads whether or not the permission is
        // granted.
        checkAudioPermission();
        FrameLayout adContainer = findViewById(R.id.admobNative_banner);
        AdsManager.showNative(this, adContainer);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        preferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        // An empty string means nothing was cached yet, which selects the build-and-measure
        // branch.
        final String KEY_SOUND = preferences.getString("ringtone", "");
        Gson gson1 = new Gson();
        if (KEY_SOUND.isEmpty()) {
            ringtoneList.clear();
            ringtoneList.add(new Ringtones(1, R.raw.applering, false, false));
            ringtoneList.add(new Ringtones(2, R.raw.atone, false, false));
            ringtoneList.add(new Ringtones(3, R.raw.despacito, false, false));
            ringtoneList.add(new Ringtones(4, R.raw.gooff, false, false));
            ringtoneList.add(new Ringtones(5, R.raw.humble, false, false));
            ringtoneList.add(new Ringtones(6, R.raw.il, false, false));
            ringtoneList.add(new Ringtones(7, R.raw.iletme, false, false));
            ringtoneList.add(new Ringtones(8, R.raw.im, false, false));
            ringtoneList.add(new Ringtones(9, R.raw.xylophone, false, false));
            ringtoneList.add(new Ringtones(10, R.raw.mrex, false, false));
            ringtoneList.add(new Ringtones(11, R.raw.noflavor, false, false));
            ringtoneList.add(new Ringtones(12, R.raw.opening, false, false));
            ringtoneList.add(new Ringtones(13, R.raw.opening1, false, false));
            ringtoneList.add(new Ringtones(14, R.raw.opening2, false, false));
            ringtoneList.add(new Ringtones(15, R.raw.openingmix, false, false));
            ringtoneList.add(new Ringtones(16, R.raw.ormix, false, false));
            ringtoneList.add(new Ringtones(17, R.raw.perfect, false, false));
            ringtoneList.add(new Ringtones(18, R.raw.portland, false, false));
            ringtoneList.add(new Ringtones(19, R.raw.xo, false, false));

            try {
                // allRingtoneList receives the same objects as ringtoneList, so the sizes set
                // below update both lists.
                CommanApplication.getInstance().allRingtoneList.clear();
                CommanApplication.getInstance().allRingtoneList.addAll(ringtoneList);
                MediaPlayer duration = null;
                // Each sound is opened just long enough to read its length in milliseconds, which
                // formatDuration turns into text, and the player is then released.
                // MediaPlayer.create returns null when a sound cannot be opened, and the exception
                // that follows jumps to the catch.
                for (int k = 0; k < CommanApplication.getInstance().allRingtoneList.size(); k++) {
                    duration = MediaPlayer.create(RingToneActivity.this,
                            CommanApplication.getInstance().allRingtoneList.get(k).getSound());
                    CommanApplication.getInstance().allRingtoneList.get(k).setSize(formatDuration(duration.getDuration()));
                    duration.release();
                }

                Gson gson = new Gson();
                String json = gson.toJson(CommanApplication.getInstance().allRingtoneList);
                SharedPreferences.Editor myEdit = preferences.edit();
                myEdit.putString("ringtone", json);
                // The cache is written only after every sound was measured. If anything above
                // throws, nothing is stored and the next launch rebuilds and re-measures the list.
                myEdit.commit();
            } catch (Exception e) {
                Log.e("eror", "ringtoneList: " + e);
            }
        } else {
            // The TypeToken keeps the generic element type, so Gson builds Ringtones objects
            // instead of plain maps.
            Type type = new TypeToken<ArrayList<Ringtones>>() {
            }.getType();
            // Replaces the application's list object outright; ringtoneList is left untouched and
            // can be empty in a fresh process.
            CommanApplication.getInstance().allRingtoneList = gson1.fromJson(KEY_SOUND, type);
            for (int k = 0; k < CommanApplication.getInstance().allRingtoneList.size(); k++) {
                // Play flags saved in the JSON are reset, so no row starts out marked as playing.
                CommanApplication.getInstance().allRingtoneList.get(k).setPlay(false);
            }
        }
        recyclerView = findViewById(R.id.rvRingtoneList);
        // The adapter binds the application's list object directly, not ringtoneList.
        adapter = new RingtoneAdapter(CommanApplication.getInstance().allRingtoneList, getApplicationContext());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        startDate = new Date();
    }

    // Lets the back-press callback run the default back handling.
    public static void callSuperOnBackPressed(RingToneActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. Only seconds are zero-padded, and the
     * hour part appears only when it is non-zero. For example, 185000 gives 0 h, 3 min, 5 s, so
     * "3:05", and 3725000 gives "1:2:05".
     */
    public String formatDuration(long duration) {
        int hours = (int) (duration / (1000 * 60 * 60));
        int minutes = (int) ((duration % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) ((duration % (1000 * 60)) / 1000);

        return (hours > 0 ? hours + ":" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
    }

    @Override
    public void onBackPressed() {
        // Super is not called here; the default back behaviour is left to the MultiCallback passed
        // to showBackAd.
        AdsManager.getInstance().showBackAd(this, new MultiCallback(this, 3));

    }

    /**
     * Below API 33 it checks RECORD_AUDIO, and from 33 on it checks READ_MEDIA_AUDIO instead. When
     * the permission is not granted, it starts a request with code 124 and returns false at once,
     * before the user answers. onRequestPermissionsResult does not react to code 124.
     */
    public boolean checkAudioPermission() {
        String recordPermission = Manifest.permission.RECORD_AUDIO;
        String readDb = Manifest.permission.READ_MEDIA_AUDIO;

        if (Build.VERSION.SDK_INT >= 33) {
            recordPermission = readDb;
        }
        int result = ContextCompat.checkSelfPermission(RingToneActivity.this, recordPermission);

        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;

        } else {
            requestPermissions(new String[]{recordPermission}, 124);
            return false;
        }
    }

    public final class RingtoneAdapter extends RecyclerView.Adapter<RingtoneAdapter.RingtoneViewHolder> {

        /**
         * The same list object the constructor received, not a copy.
         */
        public final ArrayList<Ringtones> items;
        public final Context context;
        public final RingToneActivity activity = RingToneActivity.this;

        public RingtoneAdapter(ArrayList<Ringtones> items, Context ctx) {
            this.items = items;
            context = ctx;
        }

        @Override
        public RingtoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ringtone_list_row, parent, false);
            return new RingtoneViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RingtoneViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            final Ringtones s = items.get(position);
            holder.duration.setText(s.getSize() + "");
            // The title comes from ringtoneNames by position, not from the item's id, so any
            // position past 18 would throw.
            String name = ringtoneNames[position];
            holder.name.setText(name);
            // Every bind replaces the static player's completion listener with a new one tied to
            // this adapter, so the adapter bound last receives completions.
            mediaPlayer.setOnCompletionListener(new RingtonePlaybackCompletionListener(this));
            // The row and the ivShare image get separate listeners; both receive the position, and
            // the row listener also receives the item.
            holder.card.setOnClickListener(new RingtoneItemClickListener(this, position, s));
            holder.shareButton.setOnClickListener(new RingtonePlayClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public final class RingtoneViewHolder extends RecyclerView.ViewHolder {
            public final TextView name;

            public final TextView duration;
            public final ConstraintLayout card;
            public final ImageView shareButton;

            public RingtoneViewHolder(View itemView) {
                super(itemView);

                card = (ConstraintLayout) itemView.findViewById(R.id.cvCard);
                name = (TextView) itemView.findViewById(R.id.tvName);
                duration = (TextView) itemView.findViewById(R.id.tvDuration);
                TextView size = (TextView) itemView.findViewById(R.id.tvSize);
                shareButton = (ImageView) itemView.findViewById(R.id.ivShare);
                ImageView favorite = (ImageView) itemView.findViewById(R.id.ivFav);

            }
        }
    }

    /**
     * Whether the share copy may be written to Downloads. From API 33 on, the storage permissions
     * can't be granted and aren't needed for the app's own files there.
     */
    public boolean hasPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return true;
        }
        // Returns false at the first permission not granted, so both must be granted for true.
        for (String permission : storagePermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void saveAndShareRingtone(final int resId, String name) {
        // Creates the Downloads/TikTokRingtine/Ringtone folder if it is absent. The result of
        // mkdirs is not checked, so a failure surfaces as FileNotFoundException when the output
        // file is opened.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/TikTokRingtine/Ringtone/");
        if (!file.exists()) {
            file.mkdirs();
        }

        String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/TikTokRingtine/Ringtone/";
        // File collapses the doubled slash, so a name such as "xo" becomes
        // Downloads/TikTokRingtine/Ringtone/xo.mp3.
        File newFile = new File(dirPath + "/", name + ".mp3");
        // An earlier copy with the same name is removed, so the new bytes fully replace it.
        if (newFile.exists()) {
            newFile.delete();
        }

        InputStream is = getResources().openRawResource(resId);
        FileOutputStream fos = null;

        try {
            try {
                fos = new FileOutputStream(newFile);
                byte[] buffer = new byte[1024];
                int len;

                // Copies the raw resource in chunks of up to 1024 bytes until read returns -1 at
                // the end of the stream.
                while ((len = is.read(buffer, 0, buffer.length)) != -1) {
                    fos.write(buffer, 0, len);
                }
            } finally {
                // Both streams are closed even when the copy throws; a failure to close is only
                // printed.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (FileNotFoundException e) {
            // A failure to open or write the output returns here, so no share is started for a
            // partial or missing file.
            e.printStackTrace();
            return;
        } catch (IOException e1) {
            e1.printStackTrace();
            return;
        }

        // Sharing is attempted only if the copy succeeded. getUriForFile throws if the path is not
        // covered by the provider configuration, and that exception is caught below.
        try {
            Uri contentUri = androidx.core.content.FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", newFile);

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("audio/*");
            share.putExtra(Intent.EXTRA_STREAM, contentUri);

            startActivity(Intent.createChooser(share, "Share Sound File"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 111 is handled here. The sound for selectedPosition is looked up and
        // shared under the title ringtoneNames gives for that position.
        if (requestCode == 111) {
            // An empty result array, which arrives when the request is interrupted, counts as a
            // refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                String name = ringtoneNames[selectedPosition];
                saveAndShareRingtone(CommanApplication.getInstance().allRingtoneList.get(selectedPosition).getSound(), name);
            } else {
                Toast.makeText(getApplicationContext(), "You must accept permissions.", Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Clears the static player's completion listener, so the player no longer refers to this
        // activity's adapter after destruction.
        mediaPlayer.setOnCompletionListener(null);
        super.onDestroy();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
