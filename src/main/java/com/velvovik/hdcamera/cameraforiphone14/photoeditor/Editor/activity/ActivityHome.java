/*
 * Home screen that starts the photo flows: a camera capture, a gallery pick, a collage photo
 * picker and the saved-creations screen. Camera and gallery results both end in onActivityResult,
 * which passes a file path and a camera flag of 1 or 0 to ActivityImageEditor. The capture path is
 * written to default shared preferences under "imgpath" before the camera starts and is read back
 * afterwards. The static picker field records which source was used last. Keys of the
 * "FavouriteData" preferences are removed on create and again on every resume.
 */
package com.velvovik.hdcamera.cameraforiphone14.photoeditor.Editor.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Utils.MyApp;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.collageutils.activities.PhotoSelectActivity;

import java.io.File;
import java.util.Random;

public class ActivityHome extends AppCompatActivity {
    private static final int REQUEST_PERMISSIONS_READ_WRITE = 100;
    File currentPathPictureTaken;

    /**
     * Set to 0 by the camera flow and to 1 by the gallery flow. Being public static, one value is
     * shared by all instances and is readable outside this class.
     */
    public static int picker;
    /**
     * Random number used in the last capture file name.
     */
    int raw;



    public void cameraintent(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        // Resets the stored path first, so an earlier capture's path is not picked up if a later
        // step fails before the new path is saved.
        editor.putString("imgpath", "");
        editor.apply();

        picker = 0;
        // Folder whose name starts with a dot, under the external storage root. mkdirs also
        // creates any missing parent folders.
        File imgdir = new File(Environment.getExternalStorageDirectory() + File.separator + "CollageMakerPhoto" + File.separator + ".tempphoto");
        if (!imgdir.exists()) {
            imgdir.mkdirs();
        }
        // Names run from img_0.jpg to img_9999.jpg, so a repeated number reuses an earlier file
        // name.
        this.raw = new Random().nextInt(10000);
        File file = new File(imgdir, "img_" + this.raw + ".jpg");

        currentPathPictureTaken = new File(file.getAbsolutePath());
        // The camera app writes the image to this content URI. The authority is the package name
        // plus ".provider", and it has to match the FileProvider declared for the app.
        Uri uri = FileProvider.getUriForFile(ActivityHome.this, getApplicationContext().getPackageName() + ".provider", file);

        Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        in.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor The_sha_pe = pref.edit();
        // Stored in preferences as well as in the field, so onActivityResult can still find the
        // path if the activity is recreated while the camera is open.
        The_sha_pe.putString("imgpath", file.getAbsolutePath());
        The_sha_pe.apply();

        // Request code 200 selects the capture branch in onActivityResult.
        startActivityForResult(in, 200);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main3);
        // The update dialog appears whenever the version in MyApp's ads data differs from this
        // fixed string.
        if (!MyApp.instance.getAllAdsData().getApp_version().equals("1.0.26")){
            updateAlertDialog();
        }

        // The value 0 is PERMISSION_GRANTED, so this block runs only when neither storage
        // permission is granted.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0
                && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") != 0) {


            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") &&
                    ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {

            } else {
                // Asks for both storage permissions with code 100. The answer arrives in the
                // permission callback, not in onActivityResult, so it does not clash with the
                // gallery request code 100.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, REQUEST_PERMISSIONS_READ_WRITE);
            }
        }


        SharedPreferences preferencesDelete = getSharedPreferences("FavouriteData", Context.MODE_PRIVATE);
        // Each remove uses its own editor and a commit, which writes synchronously.
        preferencesDelete.edit().remove("array").commit();
        preferencesDelete.edit().remove("checking").commit();
        preferencesDelete.edit().remove("ActivityScrapbook").commit();

        findViewById(R.id.btnCollage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The collage picker: 2 to 9 photos go on to the collage screen.
                Intent intent = new Intent(ActivityHome.this, PhotoSelectActivity.class);
                intent.putExtra("KEY_LIMIT_MAX_IMAGE", 9);
                intent.putExtra("KEY_LIMIT_MIN_IMAGE", 2);
                intent.putExtra("college", true);
                startActivity(intent);
            }
        });


        findViewById(R.id.btnAlbum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ActivityHome.this, ActivityMyCreation.class));
            }
        });

    }

    public void btn_rating(View view) {

        String appPackageName = getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
        startActivity(intent);
    }


    public void btn_share(View view) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app and share your friends : https://play.google.com/store/apps/details?id=" + getPackageName());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    public void h_camera(View view) {


        // If the camera permission is already granted, the capture starts at once.
        if (ContextCompat.checkSelfPermission(this.getApplicationContext(), "android.permission.CAMERA") == 0) {


            cameraintent();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA")) {
            // This branch is reached only when the permission is not granted, so the user is asked
            // to grant it manually and the method returns.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.CAMERA") != 0) {
                Toast.makeText(this, "please allow camera permission manually.", Toast.LENGTH_LONG).show();
                return;

            }
            cameraintent();

        } else {
            // Otherwise the permission is requested with code 210.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 210);
        }
    }

    public void h_photo(View view) {

        // Request code 100 selects the gallery branch in onActivityResult.
        picker = 1;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 100);
    }

    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is RESULT_OK. The capture is found through the saved path, not through the returned
        // intent, because the camera wrote to EXTRA_OUTPUT.
        if (i == 200 && i2 == -1) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
            String imgpath = pref.getString("imgpath", "");

            // The length check skips the "" that cameraintent writes as a reset, so nothing opens
            // if no path was saved.
            if (imgpath.length() > 2) {
                Intent intent1 = new Intent(ActivityHome.this, ActivityImageEditor.class);
                intent1.putExtra("imagepath", imgpath);
                intent1.putExtra("camera", 1);
                startActivity(intent1);
            }
            return;

        } else if (intent != null) {
            if (i == 100 && i2 == -1) {
                Uri selectedImage = intent.getData();
                // Resolves the picked content URI to a file path through the DATA column. An empty
                // cursor or a null query result leaves picturePath null.
                String[] filePathColumn = new String[]{MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                String picturePath = null;
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                    }
                    cursor.close();
                }
                // The editor opens only for a path whose file exists; any other outcome shows a
                // toast.
                if (picturePath != null && new File(picturePath).exists()) {
                    Intent intent1 = new Intent(ActivityHome.this, ActivityImageEditor.class);
                    intent1.putExtra("imagepath", picturePath);
                    intent1.putExtra("camera", 0);
                    startActivity(intent1);
                } else {
                    Toast.makeText(this, "Please Choose valid Image", Toast.LENGTH_SHORT).show();
                }
            }
            return;

        } else {
            // Reached for every non-capture result that comes with a null intent, for example a
            // cancelled pick that returns no data.
            Toast.makeText(this, "Please Choose Image First", Toast.LENGTH_SHORT).show();
        }
    }

    public void onBackPressed() {
        // super is not called, so the screen closes only when the user taps Yes and finish runs.
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.nocaption)
                .setTitle("Closing Activity")
                .setMessage("Are you sure you want to close this activity?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();

    }

    public void onResume() {

        // Unlike onCreate, this keeps "ActivityScrapbook" and clears only the other two keys,
        // before super.onResume runs.
        SharedPreferences sharedPreferences = getSharedPreferences("FavouriteData", getApplicationContext().MODE_PRIVATE);

        sharedPreferences.edit().remove("array").commit();
        sharedPreferences.edit().remove("checking").commit();

        super.onResume();
    }

    public void updateAlertDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_update_dialog);

        final ConstraintLayout layoutCancle = dialog.findViewById(R.id.layoutCancle);
        final ConstraintLayout layoutUpdate = dialog.findViewById(R.id.layoutUpdate);

        layoutCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layoutUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market scheme opens the store app. If no app handles it, startActivity
                    // throws and a toast is shown. The dialog is dismissed in both cases.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(ActivityHome.this, "error. not open!", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });

        final Drawable drawable = ContextCompat.getDrawable(this, R.drawable.rounded_dialog_update_background);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(drawable);
        }
        // Not cancelable, so it closes only through one of its two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }
}
