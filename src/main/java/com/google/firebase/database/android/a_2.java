/*
 * Serves as a Firebase deferred handler: once handle receives a provider, it passes that provider,
 * the stored executor and the token-change listener to the App Check token provider for kind 0, or
 * to the auth token provider for any other kind.
 */
package com.google.firebase.database.android;

import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.concurrent.ExecutorService;

public final class a_2 implements Deferred.DeferredHandler {

    public final int c;

    public final ExecutorService d;

    public final TokenProvider.TokenChangeListener f;

    /**
     * Unlike its sibling wrappers, this constructor takes the kind last, and its fields are typed,
     * so no casts happen in handle.
     */
    public a_2(ExecutorService executorService, TokenProvider.TokenChangeListener tokenChangeListener, int i) {
        this.c = i;
        this.d = executorService;
        this.f = tokenChangeListener;
    }

    @Override
    public final void handle(Provider provider) {
        int kind = this.c;
        TokenProvider.TokenChangeListener tokenChangeListener = this.f;
        ExecutorService executorService = this.d;
        // The kind chooses which token provider handles the deferred provider.
        switch (kind) {
            case 0:
                AndroidAppCheckTokenProvider.b(executorService, tokenChangeListener, provider);
                return;
            // Negative kinds also reach the auth branch; only exactly 0 selects App Check.
            default:
                AndroidAuthTokenProvider.f(executorService, tokenChangeListener, provider);
                return;
        }
    }
}
