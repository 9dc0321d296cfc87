/*
 * Collects notification content and settings in public fields. build then hands the builder to
 * LoadingDialogManager, whose platformBuilder produces the platform Notification. An attached
 * NotificationStyle is linked both ways through setStyle. During build the style gets two hooks:
 * applyTo before the platform build, and addExtras on the result.
 */
package app.util2;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

public final class NotificationBuilder {

    public PendingIntent contentIntent;
    public Bundle extras;
    public boolean localOnly;
    public CharSequence contentText;
    public final boolean showWhen;
    public CharSequence contentTitle;
    public final boolean grouped;
    public String channelId;
    public final Context context;
    public NotificationStyle style;
    @Deprecated
    public final ArrayList<String> people;
    public final ArrayList<NotificationAction> actions = new ArrayList();
    public final ArrayList<NotificationExtender> extenders = new ArrayList();
    public final ArrayList<NotificationAction> invisibleActions = new ArrayList();
    public final Notification notification;
    public int priority;

    public NotificationBuilder(Context context, String channelId2) {
        this.showWhen = true;
        this.localOnly = false;
        this.notification = new Notification();
        this.context = context;
        this.channelId = channelId2;
        // Every new builder is stamped with its construction time and audioStreamType -1, and
        // priority starts at 0.
        this.notification.when = System.currentTimeMillis();
        this.notification.audioStreamType = -1;
        this.priority = 0;
        this.people = new ArrayList();
        this.grouped = true;
    }

    /**
     * Text longer than 5120 characters is cut: a 6000-character text returns its first 5120. Null,
     * or text of 5120 characters or fewer, comes back unchanged.
     */
    public static CharSequence truncateText(CharSequence text) {
        if (text != null && text.length() > 5120) {
            return text.subSequence(0, 5120);
        }
        return text;
    }

    public Notification build() {
        LoadingDialogManager manager = new LoadingDialogManager(this);
        NotificationBuilder builder = manager.builder;
        NotificationStyle style = builder.style;
        if (style != null) {
            style.applyTo(manager);
        }
        // applyTo has already run at this point, so its effects reach the built notification.
        // addExtras then writes into that notification's extras and is skipped when extras is
        // null.
        Notification notification = manager.platformBuilder.build();
        if (style != null) {
            Bundle extras = notification.extras;
            if (extras != null) {
                style.addExtras(extras);
            }
        }
        return notification;
    }

    public void setStyle(NotificationStyle style2) {
        // The identity check ends the mutual call with NotificationStyle.setBuilder. setStyle(s)
        // calls s.setBuilder(this), which calls setStyle(s) again; that call finds s already set
        // and returns. Passing null detaches the style without clearing the old style's builder
        // field.
        if (this.style != style2) {
            this.style = style2;
            if (this.style != null) {
                this.style.setBuilder(this);
            }
        }
    }
}
