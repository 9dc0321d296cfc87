package com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils.AdsHelper;
import com.velvovik.hdcamera.cameraforiphone14.IphoneCam_Activity.camera.activity.CameraActivity;
import com.velvovik.hdcamera.cameraforiphone14.collageutils.activities.PhotoSelectActivity;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.livefacefiltersandeditor.MyPhotoShareActivity;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.scrapbook.activity.ScrapBookActivity;
import com.velvovik.hdcamera.cameraforiphone14.photoeditor.templet.viewmodel.MainViewModel;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.Cat_WallpaperActivity;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.ImagePreviewActivity;
import com.velvovik.hdcamera.cameraforiphone14.xvanced_wallpaper.activity.WallpaperImageActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import util.PathUtils;
import adapter.ImageAdapter2;
import colorscheme.ColorSchemeHolder;
import consumer.ValueConsumer;
import wallpaper2.AnalyticsLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * One listener object serves many targets. `state` picks the branch, and `target` must be the
 * exact type that branch casts to. A mismatched pair fails with ClassCastException only when the
 * callback fires.
 */
public final class DispatchListener
        implements AdsHelper.AdCallback,
        ValueConsumer,
        SynchronizationGuard.CriticalSection,
        AccessibilityViewCommand,
        BreadcrumbSource,
        Deferred.DeferredHandler,
        Continuation
{
    /**
     * onComplete handles 0–9, 11, 12, 14 and 15 by name and sends every other value to its
     * default. handle covers 20, 21 and a default, and then covers 22 and a default.
     */
    public final int state;
    public final Object target;

    /**
     * inputText is used only by states 11 and 12; every other branch ignores it.
     */
    @Override
    public final void onComplete(String inputText) {
        int i = this.state;
        Object obj = this.target;
        switch (i) {
            case 0:
                AWallPaperActivity.defaultOnBackPressed((AWallPaperActivity) obj);
                return;
            case 1:
                DownloadWallpaperSetActivity.onBackPressedHandled((DownloadWallpaperSetActivity) obj);
                return;
            case 2:
                // Passing 0 as the duration is the same as Toast.LENGTH_SHORT. The wallpaper
                // task's outer activity supplies the context.
                Toast.makeText(((DownloadWallpaperSetActivity.SetSystemWallpaperTask) obj).outer, "Set Wallpaper1 Successfully", 0).show();
                return;
            case 3:
                IphoneCam_HomeActivity act = (IphoneCam_HomeActivity) obj;

                act.startActivity(new Intent(act, Cat_WallpaperActivity.class));
                AnalyticsLogger.logEvent(
                        act,
                        "IphoneCam_HomeActivity_Intent",
                        "advancedwallpaerclick",
                        "Cat_WallpaperActivity"
                );
                return;
            case 4:
                MoreFunctionActivity act1 = (MoreFunctionActivity) obj;

                AnalyticsLogger.logEvent(
                        act1,
                        "MoreFunctionActivity_Intent",
                        "hdcameraclick",
                        "CameraActivity"
                );

                Intent intent1 = new Intent(act1, CameraActivity.class);
                act1.startActivity(intent1);
                return;
            case 5:
                PopularWallActivity.defaultOnBackPressed((PopularWallActivity) obj);
                return;
            case 6:
                // This is the same object as obj; the branch casts it to the click listener to
                // reach its outer context.
                SecondActivity.PhotoSelectClickListener listener2 = (SecondActivity.PhotoSelectClickListener) this.target;

                Context ctx = listener2.outer;
                Intent intent = new Intent(ctx, PhotoSelectActivity.class);
                // The photo_select extra is set to true for this launch.
                intent.putExtra("photo_select", true);
                ctx.startActivity(intent);

                return;
            case 7:
                SecondActivity.CreateClickListener listener = (SecondActivity.CreateClickListener) this.target;

                Date now = new Date();
                SecondActivity host = listener.outer;

                // This stores the milliseconds elapsed since host.createdAt in the static
                // SecondActivity.startTime. For example, an activity created 90000 ms ago stores
                // 90000.
                long diffMs = now.getTime() - host.createdAt.getTime();
                SecondActivity.startTime = diffMs;
                TimeUnit.MILLISECONDS.toSeconds(diffMs);

                Intent creationIntent = new Intent(host.getApplicationContext(), MyPhotoCreationActivity.class);
                host.startActivity(creationIntent);

                return;
            case 8:
                WallDownloadedActivity act2 = (WallDownloadedActivity) obj;

                AnalyticsLogger.logEvent(
                        act2,
                        "WallDownloadedActivity_Intent",
                        "openwallpaperclick2",
                        "Cat_WallpaperActivity"
                );

                Intent intent2 = new Intent(act2, Cat_WallpaperActivity.class);
                act2.startActivity(intent2);
                // Finishing here removes this screen from the back stack, so back from the
                // wallpaper list does not return to it.
                act2.finish();
                return;
            case 9:
                WallpaperSetActivity act3 = (WallpaperSetActivity) obj;

                // The image view must hold a BitmapDrawable. Any other drawable type fails this
                // cast, and an empty view gives a null drawable.
                Bitmap bitmap =
                        ((BitmapDrawable) act3.imageView.getDrawable()).getBitmap();

                String baseDirPath = Environment
                        .getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS
                        )
                        .toString();

                // Files go under Downloads/IphoneWallpaper. mkdirs does nothing when the folder
                // already exists.
                File wallpaperDir = new File(
                        PathUtils.joinPath(baseDirPath, "/IphoneWallpaper")
                );
                wallpaperDir.mkdirs();

                // The stamp has second precision, so two saves in the same second build the same
                // name. The exists/delete step below then replaces the earlier file.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                        .format(new Date());

                String filename =
                        PathUtils.buildFileName(
                                "iPhoneWallpaper",
                                timeStamp,
                                ".jpg"
                        );

                File myFile = new File(wallpaperDir, filename);

                if (myFile.exists()) {
                    myFile.delete();
                }

                try {
                    FileOutputStream out =
                            new FileOutputStream(myFile);

                    // Quality 100 is the top JPEG setting; the argument runs from 0 to 100.
                    bitmap.compress(
                            Bitmap.CompressFormat.JPEG,
                            100,
                            out
                    );

                    out.flush();
                    out.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                Toast.makeText(
                        act3,
                        "Download Wallpaper1 Successfully",
                        Toast.LENGTH_SHORT
                ).show();

                return;
            // This catches 10, 13 and any other unlisted state, and casts obj to
            // ImageAdapter2.WallpaperItemListener.
            default:
                ImageAdapter2.WallpaperItemListener itemListener = (ImageAdapter2.WallpaperItemListener) obj;

                ImageAdapter2 wallAdapter = itemListener.outer;
                Intent detailIntent = new Intent(wallAdapter.context, WallpaperImageActivity.class);
                // Position, flag and modal are read from the adapter at click time. The modal
                // travels as a Serializable inside a separate bundle that is merged into the
                // extras.
                detailIntent.putExtra("POSITION", wallAdapter.position);
                Bundle bundle = new Bundle();
                detailIntent.putExtra("flag", wallAdapter.flag);
                bundle.putSerializable("modal", wallAdapter.modal);
                detailIntent.putExtras(bundle);
                Context adapterContext = wallAdapter.context;
                adapterContext.startActivity(detailIntent);
                // The event is logged after the launch request, through the same adapter context.
                AnalyticsLogger.logEvent(
                        adapterContext,
                        "wallpaperAdapter",
                        "moreButton",
                        "WallpaperImageActivity"
                );
                return;
            case 11:
                MyPhotoShareActivity.onLoadAdResult((MyPhotoShareActivity) obj, inputText);
                return;
            case 12:
                ScrapBookActivity.onViewListenerResult((ScrapBookActivity) obj, inputText);
                return;
            case 14:
                ImagePreviewActivity.defaultOnBackPressed((ImagePreviewActivity) obj);
                return;
            case 15:
                WallpaperImageActivity.defaultOnBackPressed((WallpaperImageActivity) obj);
                return;
        }
    }

    /**
     * Argument order is target first, then state.
     */
    public DispatchListener(Object inputObj, int flag) {
        this.state = flag;
        this.target = inputObj;
    }

    /**
     * This ignores state and always treats target as a ColorSchemeHolder.
     */
    @Override
    public final void accept(Object inputObj) {
        MainViewModel.notifyValueCallback((ColorSchemeHolder)this.target, inputObj);
    }

    /**
     * This ignores state and always treats target as a WorkInitializer.
     */
    @Override
    public final Object execute() {
        return WorkInitializer.a((WorkInitializer)this.target);
    }

    /**
     * State 20 and 21 pick the proxy branches; any other value casts target to
     * AndroidAuthTokenProvider.
     */
    @Override
    public final void handle(Provider inputProvider) {
        int i = state;
        Object obj = target;

        switch (i) {
            case 20:
                CrashlyticsNativeComponentDeferredProxy.a(
                        (CrashlyticsNativeComponentDeferredProxy) obj,
                        inputProvider
                );
                return;
            case 21:
                // For state 21, target must be a CrashlyticsRemoteConfigListener, even though the
                // call goes through RemoteConfigDeferredProxy.
                RemoteConfigDeferredProxy.a(
                        (CrashlyticsRemoteConfigListener) obj,
                        inputProvider
                );
                return;
            default:
                AndroidAuthTokenProvider.a(
                        (AndroidAuthTokenProvider) obj,
                        inputProvider
                );
                return;
        }
    }

    @Override
    public final boolean perform(View inputView, AccessibilityViewCommand.CommandArguments arguments) {
        // This ignores state; target must be a BottomSheetDragHandleView.
        return BottomSheetDragHandleView.c(
                (BottomSheetDragHandleView) this.target,
                inputView,
                arguments
        );
    }

    @Override
    public final void registerBreadcrumbHandler(
            BreadcrumbHandler inputBlockingBreadcrumbMiddlewareHandler
    ) {
        // This ignores state; target must be an AnalyticsDeferredProxy.
        AnalyticsDeferredProxy.c(
                (AnalyticsDeferredProxy) this.target,
                inputBlockingBreadcrumbMiddlewareHandler
        );
    }

    @Override
    public final Object then(Task inputTask) {
        int i = state;
        Object obj = target;

        // State 22 casts target to SessionReportingCoordinator; any other value needs a
        // TaskCompletionSource.
        switch (i) {
            case 22:
                return SessionReportingCoordinator.a(
                        (SessionReportingCoordinator) obj,
                        inputTask
                );
            default:
                return Utils.a(
                        (TaskCompletionSource) obj,
                        inputTask
                );
        }
    }
}
