/*
 * Holds a model class together with its initializer, the latter cast to an l_2 from a_2 to T; both
 * fields are fixed at construction.
 */
package b1;

import androidx.lifecycle.b0_2$d;
import androidx.lifecycle.h0_2;

import m6.l_2;

import org.jetbrains.annotations.NotNull;

public final class d_2<T extends h0_2> {
    @NotNull
    public final l_2<a_2, T> b;
    @NotNull
    public final Class<T> a;

    public d_2(@NotNull Class modelClass,
            @NotNull b0_2$d initializer) {
        this.a = modelClass;
        this.b = (l_2<a_2, T>) (l_2) initializer;
    }
}
