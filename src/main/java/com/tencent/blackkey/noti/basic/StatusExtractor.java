/*
 * A stateless key function that maps a NotiStatusEvent to its status, shared as a singleton so
 * distinctUntilChanged compares events by status alone.
 */
package com.tencent.blackkey.noti.basic;

import com.tencent.blackkey.noti.INotiStatus;
import com.tencent.blackkey.noti.NotiStatusEvent;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

final class StatusExtractor<T, R> implements Function {
    public static final StatusExtractor INSTANCE = new StatusExtractor();

    @Override
    public Object apply(Object o) {
        // The untyped apply casts its argument, so any input that is not an event throws
        // ClassCastException.
        return apply((NotiStatusEvent) o);
    }

    public final INotiStatus<?> apply(NotiStatusEvent notiStatusEvent) {
        Intrinsics.checkParameterIsNotNull(notiStatusEvent, "it");
        return notiStatusEvent.getStatus();
    }
}
