package customtabs;

import android.content.Intent;

/**
 * The built Custom Tab intent, ready to get a URL and be started.
 */
public final class CustomTabIntentHolder {
    public final Intent intent;

    public CustomTabIntentHolder(Intent intent) {
        this.intent = intent;
    }
}
