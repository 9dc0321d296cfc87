// Stand-in for the UMP consent SDK's debug settings (user-messaging-platform is not served here).
package com.google.android.ump;

import android.content.Context;

/**
 * Only debug geography is kept; the builder offers no test device IDs.
 */
public class ConsentDebugSettings {
    private final int debugGeography;

    ConsentDebugSettings(int debugGeography) {
        this.debugGeography = debugGeography;
    }

    public int getDebugGeography() {
        return debugGeography;
    }

    public static class Builder {
        private int debugGeography;

        public Builder(Context context) {
        }

        public Builder setDebugGeography(int geography) {
            debugGeography = geography;
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(debugGeography);
        }
    }
}
