package com.tencent.blackkey.common.exception;

import c.a.d.k;

import com.tencent.blackkey.exception.HandledException;

/**
 * Stateless, so the one shared INSTANCE serves every lookup.
 */
final class HandledPredicate<T> implements k<Throwable> {
    public static final HandledPredicate INSTANCE = new HandledPredicate();
    public final boolean test(final Throwable it) {
        return it instanceof HandledException;
    }
}
