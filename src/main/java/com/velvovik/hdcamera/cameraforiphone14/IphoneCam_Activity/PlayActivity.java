/*
 * Plays one video file whose path comes from the launching intent's "filePath" extra, in a
 * VideoView with a MediaController, and shows a banner ad. Each tap on the video flips between
 * pause and resume through the isPaused flag, which also drives the play/pause icon. The share
 * button and openother both wrap the same path in a FileProvider content URI and hand it to other
 * apps. The authority for that URI is the package name plus ".provider". Playback is paused on
 * back, on share, and whenever the activity is paused or stopped.
 */
package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.R;

import java.io.File;

public class PlayActivity extends AppCompatActivity {
    public VideoView videoView;
    public ImageView playPauseButton, homeButton, videoOpenButton, shareButton;
    public String filePath = "";
    /**
     * Tracks whether a tap has paused playback; it starts false because onCreate starts the video
     * straight away.
     */
    public boolean isPaused = false;
    public Boolean fromDeepLink=false;
    public CardView cardView;



    @Override
    public void onBackPressed() {
        // Stops playback before the activity finishes, so audio does not keep running while it
        // closes.
        videoView.pause();
        fromDeepLink.booleanValue();
        super.onBackPressed();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);

        FrameLayout adContainer = findViewById(R.id.admobBanner);
         cardView = findViewById(R.id.card);

        AdsManager.getInstance().showBanner(this, adContainer);


        // Falls back to false when the "flagfromdeeplink" key or the extras are absent.
        fromDeepLink = getIntent().getBooleanExtra("flagfromdeeplink", false);

        filePath = getIntent().getExtras() == null ? null : getIntent().getExtras().getString("filePath");

        playPauseButton = findViewById(R.id.ivPlayPause);
        homeButton = (ImageView) findViewById(R.id.ivhome);
        shareButton = (ImageView) findViewById(R.id.ivshare);
        videoOpenButton = (ImageView) findViewById(R.id.ivVideoOpen);
        // getStringExtra returns null when the intent has no extras, and this value replaces the
        // one read on the line above.
        filePath = getIntent().getStringExtra("filePath");
        videoView = findViewById(R.id.ivVideoView);
        videoView.setVideoPath(filePath);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {

            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                // Returning false leaves the error unhandled here, so VideoView's own default
                // error handling still runs after the toast.
                Toast.makeText(PlayActivity.this, "Error!!!", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
        MediaController mc = new MediaController(this);
        // Anchoring the controller to the video view places its transport bar over the video.
        mc.setAnchorView(videoView);
        videoView.setMediaController(mc);
        // start() may be called before preparation finishes; VideoView begins playback once the
        // media is prepared.
        videoView.start();
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The first tap pauses and swaps in the pause image, and the next tap resumes and
                // sets the button to GONE. The pause branch only changes the image, so the button
                // stays hidden after the first resume.
                if (!isPaused) {
                    playPauseButton.setImageResource(R.drawable.pause);
                    videoView.pause();
                    isPaused = true;
                } else if (isPaused) {
                    playPauseButton.setVisibility(View.GONE);
                    videoView.start();

                    isPaused = false;
                }
                // Returning false lets VideoView still handle the touch itself, for example by
                // toggling the MediaController.
                return false;
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                File file = new File(filePath);
                // The authority must match a provider declared for this app, and that provider's
                // configuration must cover the file's directory, or getUriForFile throws.
                Uri contentUri = FileProvider.getUriForFile(PlayActivity.this, getPackageName() + ".provider", file);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.setType("video/mp4");
                // The video is paused before the share starts, so it does not keep playing behind
                // the receiving app.
                videoView.pause();
                startActivity(shareIntent);
            }
        });
        videoOpenButton.setOnClickListener(new ViewClickDispatcher(this, 1));
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The home button reuses back handling, so it pauses the video and finishes like a
                // back press.
                onBackPressed();
            }
        });

    }


    @Override
    public void onPause() {
        // Together with onStop, this keeps the video from playing while the activity is not in the
        // foreground.
        videoView.pause();
        super.onPause();
    }

    @Override
    public void onStop() {
        videoView.pause();
        super.onStop();
    }
    @SuppressLint("WrongConstant")
    public void openother(View view) {
        File file = new File(filePath);
        Uri contentUri = FileProvider.getUriForFile(PlayActivity.this, getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(contentUri, "video/mp4");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
