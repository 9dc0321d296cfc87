/*
 * Holds one notification action. Most fields are final; icon, iconRes and allowGeneratedReplies
 * stay writable. The constructor derives iconRes from the icon and caps the title through
 * NotificationBuilder.truncateText.
 */
package app.util2;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {

    public boolean allowGeneratedReplies;
    public final PendingIntent actionIntent;
    public final boolean authenticationRequired;
    public IconCompat icon;
    @Deprecated
    public int iconRes;
    public final boolean isContextual;
    public final Bundle extras;
    public final RemoteInput[] remoteInputs;
    public final boolean showsUserInterface;
    public final int semanticAction;
    public final CharSequence title;

    public NotificationAction(IconCompat icon, CharSequence title, PendingIntent intent, Bundle extras, RemoteInput[] remoteInputs, RemoteInput[] dataOnlyRemoteInputs, boolean showsUserInterface, int semanticAction, boolean allowGeneratedReplies, boolean isContextual, boolean authenticationRequired) {
        this.allowGeneratedReplies = true;
        this.icon = icon;
        if (icon != null) {
            int imageType = icon.a;
            // The local imageType is icon.a or, when that is -1, the result of IconCompat.a_2.c on
            // icon.b. Only a value of 2 copies icon.c() into iconRes; otherwise iconRes stays 0.
            if ((imageType == -1 ? IconCompat.a_2.c(icon.b) : imageType) == 2) {
                this.iconRes = icon.c();
            }
        }
        this.title = NotificationBuilder.truncateText(title);
        this.actionIntent = intent;
        // A null extras argument becomes an empty Bundle, so extras is never null after
        // construction.
        this.extras = extras == null ? new Bundle() : extras;
        this.remoteInputs = remoteInputs;
        this.showsUserInterface = showsUserInterface;
        this.semanticAction = semanticAction;
        this.allowGeneratedReplies = allowGeneratedReplies;
        this.isContextual = isContextual;
        this.authenticationRequired = authenticationRequired;
    }
}
