package com.tencent.qqmusiccall.frontend.usecase.profile.action;

import c.a.d.Function;

import e.Metadata;
import e.g.a.Function1;

@Metadata(aPt = {1, 1, 15})
final class ActionFunctionAdapter implements Function {
    private final Function1 delegate;

    ActionFunctionAdapter(Function1 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object apply(Object obj) {
        return this.delegate.invoke(obj);
    }
}
