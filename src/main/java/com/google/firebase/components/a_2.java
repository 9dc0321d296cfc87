/*
 * Serves as a Firebase ComponentFactory: create passes the stored target and the container to one
 * of three static methods, chosen by the kind given at construction.
 */
package com.google.firebase.components;

import com.google.firebase.crashlytics.CrashlyticsRegistrar;

public final class a_2 implements ComponentFactory {

    public final int a;

    public final Object b;

    public a_2(Object target, int i) {
        this.a = i;
        this.b = target;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // The kind chooses which factory the call is forwarded to.
        switch (this.a) {
            case 0:
                return Component.d(this.b, componentContainer);
            case 1:
                return Component.c(this.b, componentContainer);
            // Every kind except 0 and 1 lands here, and the target must then be a
            // CrashlyticsRegistrar or the cast throws.
            default:
                return CrashlyticsRegistrar.a((CrashlyticsRegistrar) this.b, componentContainer);
        }
    }
}
