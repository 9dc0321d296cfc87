/*
 * Casts the given object to the platform LocaleManager and returns its app-specific or system
 * locale list; any other type throws ClassCastException.
 */
package app.util2;

import android.app.LocaleManager;
import android.os.LocaleList;

public final class LocaleHelper {
    public static LocaleList getApplicationLocales2(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }
    public static LocaleList getSystemLocales2(Object localeManager) {
        return ((LocaleManager) localeManager).getSystemLocales();
    }
}
