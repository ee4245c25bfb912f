package com.tencent.blackkey.noti.basic;

import com.tencent.blackkey.noti.INotiStatus;
import com.tencent.blackkey.noti.NotiStatusEvent;

import f.f.b.j;

import io.a.d.h_2;

/**
 * Stateless mapper from an event to its status; one shared instance serves every leaf.
 */
final class StatusExtractor<T, R> implements h_2 {
    public static final StatusExtractor INSTANCE = new StatusExtractor();

    @Override
    public Object apply(Object o) {
        return apply((NotiStatusEvent) o);
    }

    public final INotiStatus<?> apply(NotiStatusEvent notiStatusEvent) {
        j.k(notiStatusEvent, "it");
        return notiStatusEvent.getStatus();
    }
}
