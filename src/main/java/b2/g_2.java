/*
 * Controller for work that needs an unmetered network; c blocks it while disconnected or while the
 * state's c flag is true, the reverse of the metered test.
 */
package b2;

import android.content.Context;
import android.os.Build;

import androidx.work.k_2;

import e2.p_2;

public final class g_2 extends c_2 {
    public g_2(Context context, h2.a_2 taskExecutor) {
        super((c2.e_2) c2.g_2.a(context, taskExecutor).c);
    }

    @Override
    public boolean b(p_2 workSpec) {
        k_2 requiredNetworkType = workSpec.j.a;
        // On API 29 a TEMPORARILY_UNMETERED spec is not tracked here.
        return requiredNetworkType == k_2.UNMETERED || (Build.VERSION.SDK_INT >= 30 && requiredNetworkType == k_2.TEMPORARILY_UNMETERED);
    }

    @Override
    public boolean c(Object o) {
        a2.b_2 constraintsState = (a2.b_2) o;
        return !constraintsState.a || constraintsState.c;
    }
}
