/*
 * Provides a shared placeholder value, created when the class loads, whose text form is always the
 * fixed string kotlin.Unit.
 */
package kotlin.runtime;

import org.jetbrains.annotations.NotNull;

public final class Unit {
    @NotNull
    public static final Unit INSTANCE;

    public Unit() {
    }

    @Override
    @NotNull
    public final String toString() {
        return "kotlin.Unit";
    }

    static {
        Unit instance = new Unit();
        INSTANCE = instance;
    }
}
