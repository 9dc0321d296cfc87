package wallpaper2;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs what the user does as analytics events: an event (e.g. "SecondActivity_Intent"), the action that caused it
 * (the clicked view) and where it leads (the next screen).
 */
public final class AnalyticsLogger {

    private AnalyticsLogger() {
    }

    public static void logEvent(Context context, String event, String action, String target) {
        log(context, event, event, action, target);
    }

    public static void logScreenView(Context context, String screen, String action, String target) {
        log(context, FirebaseAnalytics.Event.SCREEN_VIEW, screen, action, target);
    }

    private static void log(Context context, String name, String screen, String action, String target) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen);
        params.putString("action", action);
        params.putString("target", target);
        FirebaseAnalytics.getInstance(context).logEvent(name, params);
    }
}
