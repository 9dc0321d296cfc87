/*
 * NullPointerException subtype that can take an optional message or no message.
 */
package kotlin.runtime;

import org.jetbrains.annotations.Nullable;

public final class NullValueException extends NullPointerException {

    public NullValueException(@Nullable String s) {
        super(s);
    }

    public NullValueException() {

    }
}
