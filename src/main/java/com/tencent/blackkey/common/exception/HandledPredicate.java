/*
 * Predicate that matches HandledException instances; its stateless shared INSTANCE drives the
 * cause-chain search in ExceptionHandleKt.handle.
 */
package com.tencent.blackkey.common.exception;

import io.reactivex.functions.Predicate;

import com.tencent.blackkey.exception.HandledException;

final class HandledPredicate<T> implements Predicate<Throwable> {
    public static final HandledPredicate INSTANCE = new HandledPredicate();
    public final boolean test(final Throwable it) {
        return it instanceof HandledException;
    }
}
