/*
 * Holds one shared instance, which the static initializer creates when the class loads.
 */
package kotlin.runtime;

import org.jetbrains.annotations.NotNull;

public final class Singleton {
    @NotNull
    public static final Singleton INSTANCE;

    public Singleton() {
    }

    static {
        Singleton instance = new Singleton();
        INSTANCE = instance;
    }
}
