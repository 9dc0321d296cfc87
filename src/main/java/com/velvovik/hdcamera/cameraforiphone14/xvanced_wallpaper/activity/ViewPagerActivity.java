/*
 * Shows the images of one category from a serialized CategoryModal in a swipeable pager, and lets
 * the user download the shown image, share it or set it as the home wallpaper. onCreate builds
 * three parallel lists (thumbnail, full URL and file name) indexed by page. Every handler reads
 * the current pager item to pick the matching entry. DownloadTask writes the full image into a
 * folder under the public Downloads directory and, on success, sets downloadedFile, isDownloaded
 * and isImageReady. onPageSelected recomputes those flags from whether the page's file already
 * exists there. Share and set-wallpaper act only when isImageReady is true, and back presses and
 * the menu button are held off while the progress bar is visible.
 */
package com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsManager;
import com.velvovik.hdcamera.cameraforiphone14.R;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.modal.CategoryModal;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import adapter.ImageViewPagerAdapter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class ViewPagerActivity extends AppCompatActivity {
    public FloatingActionButton menuFab; // FAB for opening and closing the Sub FABs
    public ProgressBar progressBar;
    /**
     * The four sub-buttons belong to the floating menu; downloadButton is a separate control,
     * hidden once a download starts or once the page's file already exists.
     */
    public ImageView setHomeButton,setLockButton,downloadMenuButton,downloadButton,shareButton;
    public ViewPager viewPager;
    public ImageViewPagerAdapter adapter;
    /**
     * imageThumbs, imageUrls and imageNames are filled by loops in the same image order, so index
     * i in each refers to the same image and to pager page i.
     */
    public ArrayList<String> imageThumbs;
    public TextView progressText;
    public ArrayList<String> imageNames;
    public ArrayList<String> imageUrls;
    /**
     * True when the file for the page shown is already in downloadDir; the two download buttons
     * then only show a toast instead of starting a task.
     */
    public boolean isDownloaded=false;

    /**
     * Assigned only inside DownloadTask.doInBackground; onPageSelected resolves page file names
     * against it.
     */
    public File downloadDir;
    public File downloadedFile;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted from the
     * progress thread update views on that thread.
     */
    public final Handler handler = new Handler();
    public final OvershootInterpolator overshootInterpolator = new OvershootInterpolator();
    /**
     * Becomes true after a DownloadTask succeeds for the page shown and is recomputed on every
     * page change, so share and set-wallpaper act on downloadedFile only when it is the page
     * shown.
     */
    public boolean isImageReady = false;
    public boolean isMenuOpen = false;


    /**
     * Shared by the download progress thread and reset when each download starts.
     */
    public int progress=0;

    /**
     * Ignored while a download or wallpaper task shows the progress bar. Otherwise the
     * interstitial runs, and its callback performs the normal back navigation.
     */
    @Override
    public void onBackPressed() {

        if (!progressBar.isShown()) {

            AdsManager.getInstance().showInterstitial(this, status -> super.onBackPressed());


        }
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_view_pager);

        FrameLayout admobBaner = findViewById(R.id.admobBanner);
        AdsManager.getInstance();
        AdsManager.showBanner(ViewPagerActivity.this, admobBaner);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        menuFab = findViewById(R.id.floatingActionButton);

        setHomeButton = findViewById(R.id.sethome);
        setLockButton = findViewById(R.id.setlock);
        downloadMenuButton = findViewById(R.id.downimg);
        shareButton = findViewById(R.id.shareimg);
        downloadButton = findViewById(R.id.downImg);
        progressText = findViewById(R.id.textView1);


        progressBar = findViewById(R.id.progressBar1);
        progressBar.setVisibility(ProgressBar.GONE);
        progressText.setVisibility(TextView.GONE);

        // Sub-buttons start transparent and 100 px lower, the collapsed pose that expandMenu
        // animates them out of.
        setLockButton.setAlpha(0f);
        setHomeButton.setAlpha(0f);
        downloadMenuButton.setAlpha(0f);
        shareButton.setAlpha(0f);

        setLockButton.setTranslationY(100f);
        setHomeButton.setTranslationY(100f);
        downloadMenuButton.setTranslationY(100f);
        shareButton.setTranslationY(100f);

        downloadButton.setVisibility(View.VISIBLE);


        downloadButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                        // Hiding the button before starting the task keeps a second tap from
                        // launching another download of the same page.
                        downloadButton.setVisibility(View.GONE);
                        if (!isDownloaded) {
                            new DownloadTask().execute(imageUrls.get(viewPager.getCurrentItem()));
                        } else {
                            Toast.makeText(ViewPagerActivity.this, "Already Downloaded..!!", Toast.LENGTH_SHORT).show();
                        }




            }
        });

        menuFab.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View v) {

                // The menu cannot be toggled while a task shows the progress bar.
                if(progressBar.isShown()){
                    Toast.makeText(ViewPagerActivity.this, "Please Wait...", Toast.LENGTH_SHORT).show();
                }
                else{
                    if (isMenuOpen) {
                        collapseMenu();
                    } else {
                        expandMenu();
                    }
                }


            }
        });




        downloadMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starting a download from the menu also toggles the menu, which closes it when it
                // was open.
                downloadButton.setVisibility(View.GONE);
                if (isMenuOpen) {
                    collapseMenu();
                } else {
                    expandMenu();
                }
                if (!isDownloaded) {
                    new DownloadTask().execute(imageUrls.get(viewPager.getCurrentItem()));
                } else {
                    Toast.makeText(ViewPagerActivity.this, "Already Downloaded..!!", Toast.LENGTH_SHORT).show();
                }



            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isImageReady){
                    Toast.makeText(ViewPagerActivity.this, "Please Download Image...", Toast.LENGTH_SHORT).show();

                } else {
                    shareImage();
                }

                // Each sub-button toggles the menu after acting, closing it when it was open.
                if (isMenuOpen) {
                    collapseMenu();
                } else {
                    expandMenu();
                }

            }
        });

        setLockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isImageReady) {
                    Toast.makeText(ViewPagerActivity.this, "Please Download Image...", Toast.LENGTH_SHORT).show();

                } else {
                    // Only shows a dialog with the lockscreen_saved message, which is dismissed by
                    // tapping its txtok view.
                    final Dialog dialog = new Dialog(ViewPagerActivity.this);
                    dialog.setContentView(R.layout.dialog_lockscreen);
                    ((TextView) dialog.findViewById(R.id.txtmsg)).setText(R.string.lockscreen_saved);


                    TextView txtnot = (TextView) dialog.findViewById(R.id.txtok);

                    txtnot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();


                }
                if (isMenuOpen) {
                    collapseMenu();
                } else {
                    expandMenu();
                }
            }
        });

        setHomeButton.setOnClickListener(new View.OnClickListener() {
        @Override
            public void onClick(View v) {
            if (!isImageReady) {
                Toast.makeText(ViewPagerActivity.this, "Please Download Image...", Toast.LENGTH_SHORT).show();

            } else {
                // Passes the saved file's path rather than the URL, so the task decodes the local
                // copy.
                new WallpaperSetTask().execute(downloadedFile.getAbsolutePath());

            }
                if (isMenuOpen) {
                    collapseMenu();
                } else {
                    expandMenu();
                }
        }
        });


        Intent intent = getIntent();
        // selectImgPos picks the category inside the modal, while selectPos (read later) picks the
        // starting page.
        int ii = intent.getIntExtra("selectImgPos", 0);
        CategoryModal modal = (CategoryModal) getIntent().getExtras().getSerializable("modal");

        imageThumbs = new ArrayList<>();

        for (int i = 0; i < modal.getData().get(ii).getImages().size(); i++)
        {

            imageThumbs.add(modal.getData().get(ii).getImages().get(i).getThumbnail());

        }

        imageUrls = new ArrayList<>();

        for (int i = 0; i < modal.getData().get(ii).getImages().size(); i++)
        {

            imageUrls.add(modal.getData().get(ii).getImages().get(i).getOriginal());



        }
        imageNames = new ArrayList<>();

        for (int i = 0; i < modal.getData().get(ii).getImages().size(); i++)
        {

            // The appended .jpg forms the name used both when saving and when checking for an
            // existing file on page change.
            imageNames.add( modal.getData().get(ii).getImages().get(i).getName() + ".jpg");

        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);




        viewPager = findViewById(R.id.viewpager);
        String currentName = imageNames.get(viewPager.getCurrentItem());
        // The adapter receives only thumbnails; full-size images are fetched only by DownloadTask.
        adapter = new ImageViewPagerAdapter(ViewPagerActivity.this, imageThumbs, ii);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(getIntent().getIntExtra("selectPos", 0));



        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            // Rebuilds the flags for the new page. A file already in downloadDir counts as
            // downloaded and ready; anything else shows downloadButton again and clears readiness,
            // so share and set never act on another page's file.
            public void onPageSelected(int arg0) {

                viewPager.getAdapter().notifyDataSetChanged();




                File imageFile = new File(downloadDir, imageNames.get(viewPager.getCurrentItem()));

                if (imageFile.exists()) {
                    downloadButton.setVisibility(View.GONE);
                    isDownloaded = true;
                    // A page saved earlier is what share and set act on while it is shown.
                    downloadedFile = imageFile;

                } else {
                    downloadButton.setVisibility(View.VISIBLE);
                    isDownloaded = false;
                }
                isImageReady = isDownloaded;




            }
        });
    }

    /**
     * Flips isMenuOpen and hides the sub-buttons at once. It then animates them back to the 100 px
     * offset and zero alpha while the FAB rotates back to 0 degrees, each over 300 ms.
     */
    private void collapseMenu() {
        isMenuOpen = !isMenuOpen;

        setHomeButton.setVisibility(View.GONE);
        setLockButton.setVisibility(View.GONE);
        downloadMenuButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);



        menuFab.animate().setInterpolator(overshootInterpolator).rotation(0f).setDuration(300).start();
        animateSubButton(setLockButton, 100f, 0f, overshootInterpolator).setDuration(300).start();
        animateSubButton(setHomeButton, 100f, 0f, overshootInterpolator).setDuration(300).start();
        animateSubButton(downloadMenuButton, 100f, 0f, overshootInterpolator).setDuration(300).start();
        animateSubButton(shareButton, 100f, 0f, overshootInterpolator).setDuration(300).start();
    }

    /**
     * Flips isMenuOpen and makes the sub-buttons visible. It then animates them up to their
     * laid-out position at full opacity while the FAB turns 45 degrees, all over 300 ms with an
     * overshoot.
     */
    private void expandMenu() {
        isMenuOpen= !isMenuOpen;


        setHomeButton.setVisibility(View.VISIBLE);
        setLockButton.setVisibility(View.VISIBLE);
        downloadMenuButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);


        menuFab.animate().setInterpolator(overshootInterpolator).rotation(45f).setDuration(300).start();
        animateSubButton(setLockButton, 0f, 1f, overshootInterpolator).setDuration(300).start();
        animateSubButton(setHomeButton, 0f, 1f, overshootInterpolator).setDuration(300).start();
        animateSubButton(downloadMenuButton, 0f, 1f, overshootInterpolator).setDuration(300).start();
        animateSubButton(shareButton, 0f, 1f, overshootInterpolator).setDuration(300).start();
    }


    /**
     * Relaxes the StrictMode thread policy for the calling thread, then opens a share chooser with
     * a content URI for downloadedFile. The authority getPackageName() + ".provider" must match a
     * FileProvider declared for the app, or getUriForFile throws.
     */
    private void shareImage() {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        File imagePath = new File(downloadedFile.getAbsolutePath());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // Shares the last downloaded file through the FileProvider with the generic image type.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(downloadedFile.getAbsolutePath())));
        // Without this flag the receiving app has no permission to read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share Image"));


    }

    /**
     * Decodes the saved file off the main thread and installs it with WallpaperManager.setBitmap.
     * The result is null on success and "failed" on IOException, and onPostExecute turns that into
     * the matching toast.
     */
    public final class WallpaperSetTask extends AsyncTask<String, Void, String> {

        @SuppressLint("WrongConstant")
        WallpaperSetTask() {


        }

        protected String doInBackground(String... urls) {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(ViewPagerActivity.this);
            try {
                wallpaperManager.setBitmap(BitmapFactory.decodeFile(urls[0]));
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                // A non-null result tells onPostExecute that setting the wallpaper failed.
                return "failed";
            }
        }

        @SuppressLint("WrongConstant")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // While the bar is visible, back presses and the menu button are blocked until
            // onPostExecute hides it.
            progressBar.setVisibility(View.VISIBLE);
        }

        @SuppressLint("WrongConstant")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            if (result != null) {
                Toast.makeText(ViewPagerActivity.this, "Failed to set wallpaper", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ViewPagerActivity.this, "Wallpaper1 Set Successfully...", Toast.LENGTH_SHORT).show();
            }

        }
    }


    //Download file Asynctask
    public final class DownloadTask extends AsyncTask<String, Integer, String> {
        /**
         * Captured on the main thread in onPreExecute from the page shown at start, so
         * doInBackground saves under that page's name even if the user swipes.
         */
        private String fileName;


        @SuppressLint("WrongConstant")
        DownloadTask() {

        }

        @SuppressLint("WrongConstant")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(ProgressBar.VISIBLE);
            progressText.setVisibility(TextView.VISIBLE);
            fileName = imageNames.get(viewPager.getCurrentItem());
            // Reset so the timer thread started below counts this download from zero.
            progress = 0;

            // The bar and percentage text follow this timer thread, not the bytes received. It
            // adds 1 every 200 ms and posts each value to the main thread, so it reaches 100%
            // after about 100 × 200 ms = 20 s, whatever the real download time.
            new Thread(new Runnable() {
                @Override
                public void run () {
                    while (progress < 100) {
                        progress += 1;
                        handler.post(new Runnable() {
                            @Override
                            public void run () {
                                progressBar.setProgress(progress);
                                progressText.setText(progress + "%");
                            }
                        });
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();


        }

        protected String doInBackground(String... urls) {

            // The target folder is IphoneWallpaper under the public Downloads directory; mkdir
            // creates only that last level.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/IphoneWallpaper/");
            downloadDir = file;
            if (!file.exists()) {
                downloadDir.mkdir();
            }
            // The target name is that of the page shown when the task was started. A local, so a
            // page change during the download cannot redirect the write.
            File target = new File(downloadDir, fileName);
            String path = target.getAbsolutePath();

            try {
                URL url = new URL(urls[0]);
               // The connection serves only to read the content length; the bytes come from a
               // second stream opened by url.openStream.
               URLConnection connection = url.openConnection();
                int contentLength = connection.getContentLength();

                // Try-with-resources closes both streams even when a read or write throws.
                try (InputStream inputStream = new BufferedInputStream(url.openStream(), 1024);
                     FileOutputStream outputStream = new FileOutputStream(target)) {

                    byte[] buffer = new byte[1024];
                    int total = 0;
                    int count;

                    while ((count = inputStream.read(buffer)) != -1) {
                        total += count;
                        // Percentage of bytes read so far; for example, 1024 of 2048 bytes gives
                        // 1024 * 100 / 2048 = 50.
                        publishProgress((int) (total * 100 / contentLength));
                        outputStream.write(buffer, 0, count);
                    }
                }
            } catch (MalformedURLException e) {
                // Only new URL throws this, before the output file is opened, so there is nothing
                // to delete.
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                // Removes the partly written file so that onPageSelected will not later treat it
                // as downloaded.
                target.delete();
                return null;
            }
            // The path is returned only when the download succeeded; on error null is returned.
            return path;
        }


        @SuppressLint("WrongConstant")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // A null result means the download failed: readiness is cleared and the flags and
            // downloadedFile are left unchanged.
            if (result == null) {
                progressBar.setVisibility(ProgressBar.GONE);
                progressText.setVisibility(TextView.GONE);
                isImageReady = false;
                Toast.makeText(ViewPagerActivity.this, "Download Failed", Toast.LENGTH_SHORT).show();
                return;
            }

            File file = new File(result);

            // Loads the saved file at 10x10 pixels into the adapter's currentImage.
            Glide.with(adapter.context).load(result).override(10, 10).into(adapter.currentImage);

            adapter.notifyDataSetChanged();

            viewPager.getAdapter().notifyDataSetChanged();


            // Only the bar and its text are hidden; the timer thread keeps counting until it
            // reaches 100.
            progressBar.setVisibility(ProgressBar.GONE);
            progressText.setVisibility(TextView.GONE);
            // Reached only after a successful download. The flags follow the page shown; if it
            // changed meanwhile, onPageSelected has already set them for that page.
            if (file.getName().equals(imageNames.get(viewPager.getCurrentItem()))) {
                downloadedFile = file;
                isDownloaded = true;
                isImageReady = true;
            }

            // Shown after any successful download, even when the page changed meanwhile.
            Toast.makeText(ViewPagerActivity.this, "Image Downloaded", Toast.LENGTH_SHORT).show();



        }
    }

    private ViewPropertyAnimator animateSubButton(View view, float translationY, float alpha, Interpolator interpolator) {
        return view.animate()
                .translationY(translationY)
                .alpha(alpha)
                .setInterpolator(interpolator);
    }


}
