package com.tencent.qqmusiccall.frontend.usecase.profile.contact.handlers;

import c.a.d.Function;

import e.Metadata;
import e.g.a.Function1;

@Metadata(aPt = {1, 1, 15})
final class ContactFunctionAdapter implements Function {
    private final Function1 delegate;

    ContactFunctionAdapter(Function1 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object apply(Object obj) {
        return this.delegate.invoke(obj);
    }
}
