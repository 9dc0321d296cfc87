/*
 * Runnable that AdDisplayManager posts after a dismissal; when it runs, interstitials can show
 * again.
 */
package com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils;

public final class ResetDelayTask implements Runnable {
    public final AdDisplayManager manager;

    public ResetDelayTask(AdDisplayManager adDisplayManager) {
        manager = adDisplayManager;
    }

    @Override
    public final void run() {
        manager.canShow = true;
    }
}
