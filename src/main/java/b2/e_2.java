/*
 * Controller for work that needs a metered network, tracking specs whose required type is METERED.
 */
package b2;

import android.content.Context;
import android.os.Build;

import androidx.work.j_2;
import androidx.work.k_2;

import e2.p_2;

public final class e_2 extends c_2 {
    public static final String e = j_2.e("NetworkMeteredCtrlr");

    public e_2(Context context, h2.a_2 taskExecutor) {
        super((c2.e_2) c2.g_2.a(context, taskExecutor).c);
    }

    @Override
    public boolean b(p_2 workSpec) {
        return workSpec.j.a == k_2.METERED;
    }

    @Override
    public boolean c(Object o) {
        a2.b_2 constraintsState = (a2.b_2) o;
        int i = Build.VERSION.SDK_INT;
        boolean connected = constraintsState.a;
        boolean result = true;
        // Below API 26 it logs that metering cannot be checked and blocks only when disconnected.
        if (i < 26) {
            j_2.c().a(e, "Metered network constraint is not supported before API 26, only checking for connected state.", new Throwable[0]);
            return !connected;
        } else if (!connected || !constraintsState.c) {
            return true;
        } else {
            result = false;
            return result;
        }
    }
}
