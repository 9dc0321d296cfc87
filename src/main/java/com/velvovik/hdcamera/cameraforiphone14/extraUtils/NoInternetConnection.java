/*
 * Shows a blocking offline screen with a non-cancelable bottom sheet whose yes, gallery and camera
 * controls are handled by listener classes from another package. A broadcast receiver registered
 * in onCreate watches connectivity changes and finishes the activity once a connected state
 * arrives. The receiver then unregisters itself and clears the field, and onDestroy unregisters it
 * only if it is still held, so it is never unregistered twice. Back and menu presses are consumed
 * with a toast, and onBackPressed does nothing, so the screen stays until the sheet's controls act
 * or connectivity returns.
 */
package com.velvovik.hdcamera.cameraforiphone14.extraUtils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.velvovik.hdcamera.cameraforiphone14.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import wallpaper2.OpenCameraClickListener;
import wallpaper2.OpenGalleryClickListener;
import wallpaper2.ShowToastClickListener;

public class NoInternetConnection extends AppCompatActivity {
    public BroadcastReceiver connectionReceiver;

    @Override

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet_connection);

        BottomSheetDialog bottomSheetDialogBrush = new BottomSheetDialog(this);
        bottomSheetDialogBrush.setContentView(R.layout.bottomsheet_no_internet);
        // With both set to false, neither back nor a tap outside dismisses the sheet, so it stays
        // open until one of its own controls acts.
        bottomSheetDialogBrush.setCancelable(false);
        bottomSheetDialogBrush.setCanceledOnTouchOutside(false);

        // The sheet layout must contain these three ids; a missing one gives null and the
        // setOnClickListener calls below would throw.
        ImageView openCamera = bottomSheetDialogBrush.findViewById(R.id.openCamera);
        ImageView openGallery = bottomSheetDialogBrush.findViewById(R.id.openGallery);
        TextView txtYes = bottomSheetDialogBrush.findViewById(R.id.txtYes);

        txtYes.setOnClickListener(new ShowToastClickListener(this));

        openGallery.setOnClickListener(new OpenGalleryClickListener(this));
        openCamera.setOnClickListener(new OpenCameraClickListener(this));

        bottomSheetDialogBrush.show();


        // Try-again only shows a toast and does not recheck the network, so closing this screen
        // depends entirely on the receiver below.
        RelativeLayout btnTryAgain = (RelativeLayout) findViewById(R.id.btn_tryagain);
        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                Toast.makeText(NoInternetConnection.this, "Please connect internet", Toast.LENGTH_SHORT).show();
            }
        });

        if(connectionReceiver == null)
            connectionReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The connectivity broadcast carries a NetworkInfo under the "networkInfo"
                    // extra; only the CONNECTED state closes the screen, and states such as
                    // CONNECTING or DISCONNECTED are ignored.
                    NetworkInfo networkInfo = (NetworkInfo)intent.getExtras().getParcelable("networkInfo");
                    if(networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        finish();
                        // Clearing the field after unregistering stops onDestroy from
                        // unregistering the same receiver again, which Android rejects with an
                        // IllegalArgumentException.
                        unregisterReceiver(connectionReceiver);
                        connectionReceiver = null;
                    }
                }
            };

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectionReceiver, intentFilter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true marks the key as handled, so default handling such as back finishing the
        // activity does not run; all other keys return false and keep their normal behaviour.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            System.out.println("KEYCODE_HOME");
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("KEYCODE_BACK");
            Toast.makeText(this, "No Internet,Please Connect Internet!!!", Toast.LENGTH_SHORT).show();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            System.out.println("KEYCODE_MENU");
            Toast.makeText(this, "No Internet,Please Connect Internet!!!", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Left empty so that a back press reaching this path does not finish the activity.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        if (connectionReceiver != null) {
            unregisterReceiver(connectionReceiver);
            connectionReceiver = null;
        }
        super.onDestroy();
    }
}
