/*
 * Holds a target and a kind in one Guava Function; apply forwards the target and its input to a
 * static method on AbstractBaseGraph$2 for kind 0, or on DirectedGraphConnections otherwise.
 */
package com.google.common.graph;

import com.google.common.base.Function;

public final class b_2 implements Function {

    public final int c;

    public final Object d;

    public b_2(Object target, int i) {
        this.c = i;
        this.d = target;
    }

    @Override
    public final Object apply(Object input) {
        // The kind chooses which helper the call is forwarded to.
        switch (this.c) {
            case 0:
                return AbstractBaseGraph$2.b((AbstractBaseGraph$2) this.d, input);
            // The default branch casts the input to DirectedGraphConnections.NodeConnection, so
            // inputs of another type throw ClassCastException.
            default:
                return DirectedGraphConnections.a(this.d, (DirectedGraphConnections.NodeConnection) input);
        }
    }
}
