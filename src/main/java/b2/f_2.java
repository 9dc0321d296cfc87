/*
 * Controller for work that must not roam. It tracks specs needing NOT_ROAMING and, at every API
 * level, keeps them blocked while disconnected or while the state's d flag is false.
 */
package b2;

import android.content.Context;

import androidx.work.j_2;
import androidx.work.k_2;

import e2.p_2;

public final class f_2 extends c_2 {
    static {
        j_2.e("NetworkNotRoamingCtrlr");
    }

    public f_2(Context context, h2.a_2 taskExecutor) {
        super((c2.e_2) c2.g_2.a(context, taskExecutor).c);
    }

    @Override
    public boolean b(p_2 workSpec) {
        return workSpec.j.a == k_2.NOT_ROAMING;
    }

    @Override
    public boolean c(Object o) {
        a2.b_2 constraintsState = (a2.b_2) o;
        return !constraintsState.a || !constraintsState.d;
    }
}
