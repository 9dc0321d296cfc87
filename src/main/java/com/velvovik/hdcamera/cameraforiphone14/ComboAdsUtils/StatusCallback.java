package com.velvovik.hdcamera.cameraforiphone14.ComboAdsUtils;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.auth.internal.IdTokenListener;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.database.connection.ConnectionTokenProvider;
import com.google.firebase.database.core.Context;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.internal.InternalTokenResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * One holder serves four unrelated callback interfaces. Each method casts target and argument to
 * its own types, so only the method matching the types this instance was built with can run
 * without a ClassCastException.
 */
public final class StatusCallback implements ComboAdsManager.AdStatusCallback, SynchronizationGuard.CriticalSection, IdTokenListener, ConnectionTokenProvider {
    public final Object target;
    public final Object argument;

    @Override
    public final void onStatus(String status) {
        ((AdsManager.AdCallback) target).onStatus((String) argument);
    }

    public StatusCallback(Object t, Object arg) {
        target = t;
        argument = arg;
    }

    @Override
    public final Object execute() {
        return Uploader.b((Uploader) target, (TransportContext) argument);
    }

    @Override
    public final void getToken(boolean z, ConnectionTokenProvider.GetTokenCallback getTokenCallback) {
        Context.a((TokenProvider) target, (ScheduledExecutorService) argument, z, getTokenCallback);
    }

    @Override
    public final void onIdTokenChanged(InternalTokenResult internalTokenResult) {
        AndroidAuthTokenProvider.d((ExecutorService) target, (TokenProvider.TokenChangeListener) argument, internalTokenResult);
    }
}
