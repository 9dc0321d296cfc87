/*
 * Unchecked exception that carries only a message, which may be null.
 */
package kotlin.runtime;

import org.jetbrains.annotations.Nullable;

public final class StateException extends RuntimeException {

    public StateException(@Nullable String s) {
        super(s);
    }

}
