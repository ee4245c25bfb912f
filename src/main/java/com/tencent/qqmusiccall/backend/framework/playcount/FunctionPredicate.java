package com.tencent.qqmusiccall.backend.framework.playcount;

import c.a.d.Predicate;

import e.g.a.Function1;
import e.g.b.Intrinsics;
import e.Metadata;

/**
 * Adapts a Function1 returning Boolean into a Predicate for the Observable filters.
 */
@Metadata(aPt = {1, 1, 15})
final class FunctionPredicate implements Predicate {
    private final Function1 function;

    FunctionPredicate(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean test(Object o) {
        Object value = this.function.invoke(o);
        Intrinsics.j(value, "invoke(...)");
        // A non-Boolean result throws ClassCastException here.
        return (Boolean) value;
    }
}
