/*
 * Chooses among three static methods by the constructor's kind and passes each the stored target
 * and the input of apply.
 */
package com.google.common.graph;

import com.google.common.base.Function;

public final class c_2 implements Function {

    public final int c;

    public final Object d;

    public c_2(Object target, int i) {
        this.c = i;
        this.d = target;
    }

    @Override
    public final Object apply(Object input) {
        // The kind chooses which helper the call is forwarded to.
        switch (this.c) {
            case 0:
                return AbstractBaseGraph$2.d((AbstractBaseGraph$2) this.d, input);
            // Kind 1 needs no cast. Any kind other than 0 or 1 reaches the default branch, which
            // requires the target to be a Network.
            case 1:
                return UndirectedGraphConnections.a(this.d, input);
            default:
                return ImmutableNetwork.c((Network) this.d, input);
        }
    }
}
