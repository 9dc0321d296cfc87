/*
 * Wraps two callbacks in one Guava Function, chosen by the kind fixed in the constructor; apply
 * hands the stored target and its input to a static method on AbstractBaseGraph$2 or
 * DirectedGraphConnections.
 */
package com.google.common.graph;

import com.google.common.base.Function;

public final class a_2 implements Function {

    public final int c;

    public final Object d;

    public a_2(Object target, int i) {
        this.c = i;
        this.d = target;
    }

    @Override
    public final Object apply(Object input) {
        // The kind chooses which helper the call is forwarded to.
        switch (this.c) {
            // Kind 0 casts the target to AbstractBaseGraph$2, so any other target throws
            // ClassCastException; any other kind, negatives included, falls to the default branch.
            case 0:
                return AbstractBaseGraph$2.a((AbstractBaseGraph$2) this.d, input);
            default:
                return DirectedGraphConnections.b(this.d, input);
        }
    }
}
