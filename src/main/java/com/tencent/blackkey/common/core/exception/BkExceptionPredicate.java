/*
 * A stateless RxJava Predicate, shared through INSTANCE, that matches throwables which are
 * HandledException. test casts its argument to Throwable, so any other value fails with
 * ClassCastException.
 */
package com.tencent.blackkey.common.core.exception;

import com.tencent.blackkey.exception.HandledException;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Predicate;

final class BkExceptionPredicate<T> implements Predicate {
    public static final BkExceptionPredicate INSTANCE = new BkExceptionPredicate();

    public final boolean isBkException(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "it");
        return throwable instanceof HandledException;
    }

    @Override
    public boolean test(Object value) {
        return isBkException((Throwable) value);
    }
}
