/*
 * Base for notification styles. A subclass fills in applyTo and addExtras, which
 * NotificationBuilder.build calls, and setBuilder keeps the style and its builder pointing at each
 * other.
 */
package app.util2;

import android.os.Bundle;

public abstract class NotificationStyle {

    public NotificationBuilder builder;

    public NotificationStyle() {
    }

    public abstract void addExtras(Bundle bundle);

    public abstract void applyTo(LoadingDialogManager notificationBuilderWithBuilderAccessor);


    public final void setBuilder(NotificationBuilder notificationBuilder) {
        if (this.builder != notificationBuilder) {
            this.builder = notificationBuilder;
            if (this.builder != null) {
                this.builder.setStyle(this);
            }
        }
    }
}
