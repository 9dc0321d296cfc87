/*
 * Forwards apply to DirectedGraphConnections for kind 0 and to ImmutableNetwork for any other
 * kind, passing along the stored target.
 */
package com.google.common.graph;

import com.google.common.base.Function;

public final class d_2 implements Function {

    public final int c;

    public final Object d;

    public d_2(Object target, int i) {
        this.c = i;
        this.d = target;
    }

    @Override
    public final Object apply(Object input) {
        // The kind chooses which helper the call is forwarded to.
        switch (this.c) {
            case 0:
                return DirectedGraphConnections.c(this.d, input);
            // Only this branch casts, so a target that is not a Network fails here and not at
            // construction.
            default:
                return ImmutableNetwork.b((Network) this.d, input);
        }
    }
}
