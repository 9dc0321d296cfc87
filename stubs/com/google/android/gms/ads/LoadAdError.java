// Stand-in for AdMob's LoadAdError: the stand-in ad network only ever answers "no fill".
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** Runs the answer on the main thread, after the caller returns, as the SDK does. */
    public static void postNoFill(java.util.function.Consumer<LoadAdError> answer) {
        new Handler(Looper.getMainLooper()).post(() -> answer.accept(
                new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads")));
    }
}
