/*
 * Controller for work that needs a connected network. b takes specs whose required type is
 * CONNECTED, and c keeps them blocked while the state shows no connection or, from API 26, while
 * its b flag is false.
 */
package b2;

import android.content.Context;
import android.os.Build;

import androidx.work.k_2;

import e2.p_2;

public final class d_2 extends c_2 {
    public d_2(Context context, h2.a_2 taskExecutor) {
        super((c2.e_2) c2.g_2.a(context, taskExecutor).c);
    }

    @Override
    public boolean b(p_2 workSpec) {
        return workSpec.j.a == k_2.CONNECTED;
    }

    @Override
    public boolean c(Object o) {
        a2.b_2 constraintsState = (a2.b_2) o;
        int i = Build.VERSION.SDK_INT;
        boolean connected = constraintsState.a;
        if (i < 26) {
            return !connected;
        }
        return !connected || !constraintsState.b;
    }
}
