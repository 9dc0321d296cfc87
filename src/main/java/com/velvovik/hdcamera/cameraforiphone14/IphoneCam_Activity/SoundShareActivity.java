/*
 * Plays one bundled tone through the shared static player RingToneActivity.mediaPlayer and turns
 * it into a system or contact sound. A set request first checks for a grant, then shows a confirm
 * dialog whose button runs an after-ad listener. After that the raw resource is copied to a file,
 * the file is added to the media store, and the default sound or the contact is pointed at the new
 * entry. A grant takes the user off the screen, so pendingType and pendingIndex record the
 * interrupted step for resumePending to replay. A 50 ms handler loop keeps the time label and play
 * icon in step with the player until onDestroy clears it.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.RingtoneManager;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.CommanApplication;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.ringtone.Ringtones;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.util2.CallbackDispatcher;

/**
 * One bundled tone, opened from the ringtone list (extras "pos" and "isPlaying"): preview with a
 * waveform and elapsed time, next and previous, and set it as the ringtone, the notification
 * sound, the alarm or a contact's ringtone. Writing system sounds needs the WRITE_SETTINGS grant
 * (request 112); the permission requests are 111 (storage) and 113 (contacts).
 */
public class SoundShareActivity extends AppCompatActivity {
    /**
     * Shared with the ringtone list, so names and ringtoneList entries match by index.
     * selectedIndex must stay below both lengths.
     */
    public static final String[] ringtoneNames = RingToneActivity.ringtoneNames;
    /**
     * Kept apart from 111, 112 and 113 so onActivityResult can tell the contact pick from the
     * return of the WRITE_SETTINGS page.
     */
    public static final int CONTACT_PICK = 114;

    /**
     * The application's own list object is assigned, so this screen sees the same entries the list
     * screen uses.
     */
    public ArrayList<Ringtones> ringtoneList;
    /**
     * Asked for as a pair. onRequestPermissionsResult resumes only when every entry of the result
     * is granted.
     */
    public final String[] contactPermissions = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
    /**
     * Chosen once by API level when the activity object is built: READ_MEDIA_IMAGES from API 33
     * on, and storage read and write below that.
     */
    public final String[] ringtonePermissions = Build.VERSION.SDK_INT >= 33
            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Set once refreshRingtones has started a player for a new tone. Nothing here clears it again.
     */
    public boolean mediaPrepared;
    /**
     * Stops a second 50 ms loop from starting. Without it, each next or previous would post
     * another self-repeating runnable, and the label would be updated several times per tick.
     */
    public boolean progressUpdateStarted;
    /** The tone on screen, an index into ringtoneList and ringtoneNames. */
    public int selectedIndex;
    /** The tone a permission or settings request was made for, and which flow it resumes. */
    public int pendingIndex;
    /**
     * Empty means there is no interrupted flow, and resumePending does nothing. "CntRingtone" and
     * "Ringtone" replay the contact and ringtone rows' listeners; any other value goes back
     * through setSoundFor.
     */
    public String pendingType = "";
    /** selectedIndex + 1, as shown in the "n/N" counter. */
    public int currentNumber;

    public WaveView visualizer;
    public TextView durationText;
    public TextView titleText;
    public TextView countText;
    public ImageView playButton;
    /**
     * Bound to the main looper, so the progress runnable touches views on the UI thread. onDestroy
     * removes everything queued on it.
     */
    public final Handler progressHandler = new Handler(Looper.getMainLooper());
    public Runnable progressRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_share);
        ringtoneList = CommanApplication.getInstance().allRingtoneList;
        // pos must be a valid index, since the title lookup below uses it directly against
        // ringtoneNames.
        selectedIndex = getIntent().getIntExtra("pos", 0);
        currentNumber = selectedIndex + 1;

        titleText = findViewById(R.id.tvTitle);
        countText = findViewById(R.id.tvCount);
        durationText = findViewById(R.id.tvDuration);
        playButton = findViewById(R.id.ivPlay);
        // Created in code and added to the frame rather than declared in the layout.
        visualizer = new WaveView(this);
        ((FrameLayout) findViewById(R.id.visualizerFrame)).addView(visualizer);
        titleText.setText(ringtoneNames[selectedIndex]);
        // For example, pos 2 with 20 tones in the list shows 3/20.
        countText.setText(currentNumber + "/" + ringtoneList.size());

        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        // The listener classes pick their action by the number passed in. The same class with
        // another number serves another button: RingtoneClickListener 0 is on play and 1 on the
        // contact row.
        playButton.setOnClickListener(new RingtoneClickListener(this, 0));
        findViewById(R.id.ivNext).setOnClickListener(new ClickDispatcher(this, 1));
        findViewById(R.id.ivPrevious).setOnClickListener(new ViewActionListener(this, 1));
        findViewById(R.id.layoutRingtone).setOnClickListener(new ActivityActionClickListener(this, 3));
        findViewById(R.id.layoutNotification).setOnClickListener(v -> setSoundFor("Notification"));
        findViewById(R.id.layoutAlarm).setOnClickListener(v -> setSoundFor("Alarm"));
        findViewById(R.id.layoutContact).setOnClickListener(new RingtoneClickListener(this, 1));

        // Clicked only after every view and listener is in place, so the play listener runs
        // against a fully built screen.
        if (getIntent().getBooleanExtra("isPlaying", false)) {
            playButton.performClick();
        }
    }

    /**
     * Takes milliseconds and returns minutes:seconds with two-digit seconds. For example, 75000
     * gives 1:15 and 65000 gives 1:05. Minutes are not capped at 60, and -1 gives 0:00 because
     * integer division rounds toward zero.
     */
    public String formatDuration(long duration) {
        int minutes = (int) (duration / (1000 * 60));
        int seconds = (int) ((duration % (1000 * 60)) / 1000);
        return minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
    }

    /** Every 50 ms while the activity lives: the elapsed time of the preview, and the play icon back when it ends. */
    public void startProgressTimer() {
        // Only builds the runnable; the caller posts its first run. Each run then posts the next
        // one, so the loop repeats until onDestroy removes the handler's callbacks.
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (RingToneActivity.mediaPlayer.isPlaying()) {
                        durationText.setText(formatDuration(RingToneActivity.mediaPlayer.getCurrentPosition())
                                + " / " + formatDuration(RingToneActivity.mediaPlayer.getDuration()));
                    } else {
                        playButton.setImageResource(R.drawable.cam_play_button);
                    }
                } catch (IllegalStateException ignored) {
                    // The player is between tones.
                }
                // Outside the try, so a player error skips one update but does not stop the loop.
                progressHandler.postDelayed(this, 50);
            }
        };
    }

    /** After next or previous made the player for the new tone: start it and show its length. */
    public void refreshRingtones() {
        mediaPrepared = true;
        durationText.setText(formatDuration(RingToneActivity.mediaPlayer.getDuration()));
        if (!progressUpdateStarted) {
            progressUpdateStarted = true;
            startProgressTimer();
            progressHandler.postDelayed(progressRunnable, 50);
        }
        RingToneActivity.mediaPlayer.start();
    }

    /**
     * Builds the shared confirm dialog: its text, a cancel row that dismisses it, and the rounded
     * background. The caller adds the confirm listener on layoutUpdate and shows the dialog.
     */
    private Dialog setDialog(String text) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_set_ringtone);
        dialog.setCancelable(true);
        ((TextView) dialog.findViewById(R.id.txt_set)).setText(text);
        dialog.findViewById(R.id.layoutCancle).setOnClickListener(new DismissDialogClickListener(dialog));
        // getWindow can return null. The themed background is then left in place.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.rounded_dialog_update_background));
        }
        return dialog;
    }

    /** Asks to set the tone as the phone's ringtone; the dialog's confirm saves it after an ad. */
    public void setAsRingtone(int resId, String name) {
        // Separate from the static setAsRingtone(Activity, File, int) overload below, which does
        // the media-store and system-setting work.
        Dialog dialog = setDialog("  watch ads video\n  and set as Ringtone  ");
        dialog.findViewById(R.id.layoutUpdate).setOnClickListener(new RingtoneSaveClickListener(this, name, resId, dialog));
        dialog.show();
    }

    /** The notification and alarm buttons: the WRITE_SETTINGS grant first, then the confirm dialog. */
    public void setSoundFor(String type) {
        // Both are recorded before the grant check, so a return from the settings page resumes
        // with the same type and tone.
        pendingType = type;
        pendingIndex = selectedIndex;
        // RingtoneManager.setActualDefaultRingtoneUri needs this grant. canWrite stays false until
        // the user turns it on for this app on the system page.
        if (!Settings.System.canWrite(this)) {
            // Paused before leaving for the settings page, so the preview does not keep playing
            // behind it.
            pausePreview();
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
            try {
                // On return, onActivityResult checks canWrite again for 112. If the grant is on,
                // resumePending calls setSoundFor again with pendingType.
                startActivityForResult(intent, 112);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        int resId = ringtoneList.get(selectedIndex).getSound();
        String name = ringtoneNames[selectedIndex];
        Dialog dialog = setDialog("  watch ads video\n  and set as " + type + "  ");
        // Alarm gets RingtoneAdShareListener, and every other type gets SetRingtoneClickListener.
        // Both receive the resource id, the name and the dialog.
        dialog.findViewById(R.id.layoutUpdate).setOnClickListener(type.equals("Alarm")
                ? new RingtoneAdShareListener(this, name, resId, dialog)
                : new SetRingtoneClickListener(this, name, resId, dialog));
        dialog.show();
    }

    private void pausePreview() {
        if (RingToneActivity.mediaPlayer.isPlaying()) {
            RingToneActivity.mediaPlayer.pause();
        }
        // The icon is reset even when nothing was playing, so the button shows play afterwards in
        // either case.
        playButton.setImageResource(R.drawable.cam_play_button);
    }

    /** Goes on with the flow a permission or WRITE_SETTINGS request interrupted. */
    private void resumePending() {
        // Restored first, so the replayed flow acts on the tone the request was made for.
        selectedIndex = pendingIndex;
        if (pendingType.equals("CntRingtone")) {
            // playButton fills the View argument that onClick takes. The listeners are built like
            // those on the contact and ringtone rows.
            new RingtoneClickListener(this, 1).onClick(playButton);
        } else if (pendingType.equals("Ringtone")) {
            new ActivityActionClickListener(this, 3).onClick(playButton);
        } else if (!pendingType.isEmpty()) {
            setSoundFor(pendingType);
        }
    }

    /** Reached after the contact dialog's ad: the user picks whose ringtone this tone becomes. */
    public void pickContact() {
        // Saved so that onActivityResult, which gets the picked contact later, still knows which
        // tone was chosen.
        pendingIndex = selectedIndex;
        try {
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), CONTACT_PICK);
        } catch (Exception e) {
            // startActivityForResult throws ActivityNotFoundException when no app handles
            // ACTION_PICK; it is caught here as a plain Exception.
            Toast.makeText(this, "No contacts app found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are left to the superclass.
        if (requestCode != 111 && requestCode != 113) {
            return;
        }
        // A single denial ends the flow with a message, and the interrupted step is not replayed.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "You must accept permissions.", Toast.LENGTH_LONG).show();
                return;
            }
        }
        // The system delivers empty result arrays when the request is interrupted, and that case
        // resumes nothing.
        if (grantResults.length > 0) {
            resumePending();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the user came back without granting, nothing happens and no dialog is shown.
        if (requestCode == 112 && Settings.System.canWrite(this)) {
            resumePending();
        } else if (requestCode == CONTACT_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Uses pendingIndex, not selectedIndex, so the tone chosen before leaving is the one
            // set. If the copy fails, its file is deleted, setContactRingtone finds it missing,
            // and the toast reports failure.
            File file = copyTone(ringtoneList.get(pendingIndex).getSound(), "ContactRingtone", ringtoneNames[pendingIndex]);
            boolean done = setContactRingtone(this, file, data.getData());
            Toast.makeText(this, done ? "Set Ringtone Successfull" : "Not Set some error!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /** Copies a bundled tone to Downloads/IphoneRingtine/<folder>/<name>.mp3. */
    private File copyTone(int resId, String folder, String name) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "IphoneRingtine/" + folder);
        // If the folder cannot be made, opening the output stream throws an IOException. The catch
        // below handles it.
        dir.mkdirs();
        // For example, a tone named Bell in the contact flow is written to
        // Downloads/IphoneRingtine/ContactRingtone/Bell.mp3. FileOutputStream overwrites an
        // existing file of that name.
        File file = new File(dir, name + ".mp3");
        try (InputStream in = getResources().openRawResource(resId); OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
            // The partial file is removed but still returned. Callers see the failure through
            // addToMediaStore, which rejects a missing file.
            file.delete();
        }
        return file;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Streams are neither closed nor flushed here; the callers' try-with-resources closes
        // both.
        byte[] buffer = new byte[1024];
        int read;
        // read returns -1 only at end of stream and may return fewer than 1024 bytes, so each pass
        // writes just the bytes read.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Adds the saved tone file to the media store, marked for the given RingtoneManager type
     * (TYPE_RINGTONE 1, TYPE_NOTIFICATION 2, TYPE_ALARM 4), and makes it that type's default sound.
     */
    public static boolean setAsRingtone(Activity activity, File file, int type) {
        // type is compared with the RingtoneManager constants. Any other value sets no IS_ flag
        // and, from API 29, stores the tone under Ringtones.
        Uri uri = addToMediaStore(activity, file, type);
        if (uri == null) {
            return false;
        }
        try {
            // A missing WRITE_SETTINGS grant surfaces as a SecurityException, a RuntimeException,
            // and the method returns false.
            RingtoneManager.setActualDefaultRingtoneUri(activity, type, uri);
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Makes the saved tone file the custom ringtone of the picked contact. */
    public static boolean setContactRingtone(Activity activity, File file, Uri contactUri) {
        // Always registered as a ringtone, so from API 29 the copy is placed under Ringtones.
        Uri uri = addToMediaStore(activity, file, RingtoneManager.TYPE_RINGTONE);
        if (uri == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, uri.toString());
        try {
            // update returns the number of rows changed, and 0 counts as failure.
            return activity.getContentResolver().update(contactUri, values, null, null) > 0;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static Uri addToMediaStore(Context context, File file, int type) {
        // Rejects a missing file, which is what a failed copyTone leaves, and a zero-length one,
        // so no empty entry is inserted.
        if (!file.exists() || file.length() == 0) {
            return null;
        }
        ContentValues values = new ContentValues();
        // From API 29 on the media store names the files of new entries itself (a given _data is
        // refused), so the tone goes into the store's own file under the folder of its type.
        boolean scoped = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        if (scoped) {
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            // The folder follows the type: 4 goes to Alarms, 2 to Notifications, and anything
            // else, including 1, to Ringtones.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, type == RingtoneManager.TYPE_ALARM ? Environment.DIRECTORY_ALARMS
                    : type == RingtoneManager.TYPE_NOTIFICATION ? Environment.DIRECTORY_NOTIFICATIONS : Environment.DIRECTORY_RINGTONES);
        } else {
            // Before API 29 the entry points at the copied file itself, so that file has to stay
            // where copyTone put it.
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        }
        // replace drops every ".mp3" in the name, so Bell.mp3 gets the title Bell.
        values.put(MediaStore.Audio.Media.TITLE, file.getName().replace(".mp3", ""));
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        // For each RingtoneManager type exactly one of the three flags is true. IS_MUSIC false
        // keeps the tone out of music listings.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, type == RingtoneManager.TYPE_RINGTONE);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, type == RingtoneManager.TYPE_NOTIFICATION);
        values.put(MediaStore.Audio.Media.IS_ALARM, type == RingtoneManager.TYPE_ALARM);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            // From API 29 the inserted entry starts empty, so the file's bytes are streamed into
            // it. Before that, the entry already refers to the file.
            if (scoped && uri != null) {
                try (InputStream in = new FileInputStream(file); OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    copy(in, out);
                }
            }
            return uri;
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            // Insert failures and copy errors both give null, which the callers report as false.
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // The normal back action is handed to the ad. CallbackDispatcher kind 8 receives the ad's
        // result.
        AdsManager.getInstance().showBackAd(this, new CallbackDispatcher(this, 8));
    }

    /**
     * Lets other classes run the inherited back behaviour, which super.onBackPressed alone
     * reaches. Calling onBackPressed instead would show the ad again.
     */
    public static void callSuperOnBackPressed(SoundShareActivity activity) {
        activity.superOnBackPressed();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Cleared first, so no queued tick touches views after destruction.
        progressHandler.removeCallbacksAndMessages(null);
        // Frees the native Visualizer the wave view may hold.
        visualizer.release();
        try {
            // The player is static and shared with RingToneActivity, so pausing here also stops
            // the preview for that screen.
            pausePreview();
        } catch (IllegalStateException ignored) {
            // Nothing is playing.
        }
        super.onDestroy();
    }

    /** Bars of the playing tone's waveform, captured from its audio session. */
    public static final class WaveView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Visualizer capture;
        private byte[] wave;

        public WaveView(Context context) {
            super(context);
            paint.setColor(Color.rgb(0, 122, 255));
        }

        public void setAudioSessionId(int sessionId) {
            // Any earlier capture is freed first, so the view holds at most one Visualizer.
            release();
            try {
                capture = new Visualizer(sessionId);
                // Index 0 of getCaptureSizeRange is the smallest capture size the device allows.
                capture.setCaptureSize(Visualizer.getCaptureSizeRange()[0]);
                // Captures the waveform only, as set by the closing true and false flags. The rate
                // is half the device maximum, in the milliHertz that Visualizer uses.
                capture.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                    @Override
                    public void onWaveFormDataCapture(Visualizer v, byte[] waveform, int samplingRate) {
                        wave = waveform;
                        // Each capture replaces the previous waveform. postInvalidate is used
                        // because it may be called from a thread other than the UI thread.
                        postInvalidate();
                    }

                    @Override
                    public void onFftDataCapture(Visualizer v, byte[] fft, int samplingRate) {
                    }
                }, Visualizer.getMaxCaptureRate() / 2, true, false);
                capture.setEnabled(true);
            } catch (RuntimeException e) {
                // No audio capture here (RECORD_AUDIO not granted): the waveform stays flat.
                capture = null;
            }
        }

        void release() {
            // Calling this again does nothing, since the field is set to null after release.
            if (capture != null) {
                capture.release();
                capture = null;
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float mid = getHeight() / 2f;
            // Before any capture arrives, or when capture is unavailable, a flat line is drawn at
            // mid-height.
            if (wave == null || wave.length == 0) {
                canvas.drawLine(0, mid, getWidth(), mid, paint);
                return;
            }
            int bars = 48;
            // For example, a width of 480 gives a step of 10, so bars are 6 px thick and centred
            // at x = 5, 15, 25 and so on.
            float step = getWidth() / (float) bars;
            paint.setStrokeWidth(step * 0.6f);
            for (int i = 0; i < bars; i++) {
                // & 0xFF reads the byte as unsigned, 0 to 255. Visualizer waveforms use 128 as
                // silence, so level runs from 0 to 1; byte 192 gives 64/128 = 0.5, a bar half the
                // view's height. The index i * length / 48 stays below length for every i under
                // 48, whatever the length.
                float level = Math.abs((wave[i * wave.length / bars] & 0xFF) - 128) / 128f;
                float x = i * step + step / 2;
                canvas.drawLine(x, mid - level * mid, x, mid + level * mid, paint);
            }
        }
    }
}
