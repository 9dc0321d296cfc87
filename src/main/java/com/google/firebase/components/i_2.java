/*
 * Acts as a Firebase Provider: get calls one of two static methods with the stored target,
 * selected by kind. Nothing is cached here, so each get repeats the call.
 */
package com.google.firebase.components;

import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallations;

public final class i_2 implements Provider {

    public final int a;

    public final Object b;

    public i_2(Object target, int i) {
        this.a = i;
        this.b = target;
    }

    @Override
    public final Object get() {
        // The kind chooses which source provides the value.
        switch (this.a) {
            case 0:
                return ComponentRuntime.b((ComponentRegistrar) this.b);
            // Any kind but 0 treats the target as a FirebaseApp.
            default:
                return FirebaseInstallations.a((FirebaseApp) this.b);
        }
    }
}
