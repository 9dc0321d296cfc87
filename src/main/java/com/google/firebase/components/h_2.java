/*
 * Packs a kind, a target and an argument into a Runnable, so a fixed call can be handed to
 * anything that runs tasks. run pairs them as a LazySet with a Provider, or as a Map.Entry with an
 * Event.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.inject.Provider;

import java.util.Map;

public final class h_2 implements Runnable {

    public final int c;

    public final Object d;

    public final Object f;

    public h_2(int i, Object target, Object argument) {
        this.c = i;
        this.d = target;
        this.f = argument;
    }

    @Override
    public final void run() {
        // The fields are read into locals first; the casts below are checked only when run
        // executes, not when the task is built.
        int kind = this.c;
        Object argument = this.f;
        Object target = this.d;
        // The kind chooses which task is run.
        switch (kind) {
            case 0:
                ComponentRuntime.c((LazySet) target, (Provider) argument);
                return;
            // Any kind other than 0 expects a Map.Entry target and an Event argument.
            default:
                EventBus.a((Map.Entry) target, (Event) argument);
                return;
        }
    }
}
