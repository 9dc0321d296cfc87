/*
 * Base for a constraint controller that picks the work specs it handles, keeps their ids, and
 * reports them to a callback as met or constrained. d rebuilds the id list, joins or leaves the
 * shared c2.d_2 tracker's listener set, then reports. The tracker later pushes new state through
 * a, which stores it in b and reports again. Subclasses choose specs in b and decide in c whether
 * a state still blocks them.
 */
package b2;

import androidx.work.j_2;

import e2.p_2;

import java.util.ArrayList;
import java.util.Collection;

public abstract class c_2<T> implements a2.a_2<T> {
    public T b;
    public a_2 d;
    /**
     * Ids, taken from field a of each spec that b accepted in the last call to d.
     */
    public final ArrayList a = new ArrayList();
    public final c2.d_2<T> c;

    public c_2(c2.d_2<T> constraintTracker) {
        this.c = constraintTracker;
    }

    public abstract boolean c(T t);

    public abstract boolean b(p_2 workSpec);

    public final void d(Collection collection) {
        // Cleared first so specs missing from the new collection stop being tracked.
        this.a.clear();
        for (p_2 workSpec : (Collection<p_2>) collection) {
            if (b(workSpec)) {
                this.a.add(workSpec.a);
            }
        }
        if (this.a.isEmpty()) {
            c2.d_2<T> constraintTracker = this.c;
            synchronized (constraintTracker.c) {
                // The tracker's d() runs only when this removal leaves its listener set empty.
                if (constraintTracker.d.remove(this) && constraintTracker.d.isEmpty()) {
                    constraintTracker.d();
                }
            }
        } else {
            c2.d_2<T> constraintTracker = this.c;
            synchronized (constraintTracker.c) {
                if (constraintTracker.d.add(this)) {
                    // Only the first listener reads the state with a(), logs it and calls c();
                    // later ones reuse the cached e.
                    if (constraintTracker.d.size() == 1) {
                        constraintTracker.e = constraintTracker.a();
                        j_2.c().a(c2.d_2.f,
                                String.format("%s: initial state = %s", constraintTracker.getClass().getSimpleName(), constraintTracker.e));
                        constraintTracker.c();
                    }
                    a(constraintTracker.e);
                }
            }
        }
        // Reports with the last state stored in b, which may still be null.
        e(this.d, this.b);
    }

    @Override
    public final void a(T t) {
        this.b = t;
        e(this.d, t);
    }

    public final void e(a_2 constraintCallback, T t) {
        if (!this.a.isEmpty() && constraintCallback != null) {
            // Only a non-null state that c clears reports met ids; a null state, or one that c
            // flags, sends every tracked id to d.
            if (t != null && !c(t)) {
                a2.d_2 workConstraintsTracker = (a2.d_2) constraintCallback;
                synchronized (workConstraintsTracker.c) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    for (String str : (ArrayList<String>) this.a) {
                        // For example, tracked ids [x, y] where only x is accepted give f([x]).
                        if (workConstraintsTracker.a(str)) {
                            j_2.c().a(a2.d_2.d, String.format("Constraints met for %s", str));
                            arrayList.add(str);
                        }
                    }
                    a2.c_2 workConstraintsCallback = workConstraintsTracker.a;
                    if (workConstraintsCallback != null) {
                        workConstraintsCallback.f(arrayList);
                    }
                }
                return;
            }
            a2.d_2 workConstraintsTracker2 = (a2.d_2) constraintCallback;
            synchronized (workConstraintsTracker2.c) {
                a2.c_2 constraintChangedCallback = workConstraintsTracker2.a;
                if (constraintChangedCallback != null) {
                    constraintChangedCallback.d(this.a);
                }
            }
        }
    }

    public interface a_2 {}
}
