// Stand-in for the code-scanner library's ErrorCallback.
package com.budiyev.android.codescanner;

public interface ErrorCallback {
    void onError(Throwable thrown);
}
