/*
 * Declares subscribe forms that add onSuccess, then onError, then onComplete callbacks. It also
 * declares an observer form, subscribeWith typed to return E, and test helpers with an optional
 * cancel flag.
 */
package com.uber.autodispose;

import io.a.p;

public interface MaybeSubscribeProxy<T> {
    io.a.b.b_2 subscribe();

    io.a.b.b_2 subscribe(io.a.d.g_2<? super T> onSuccess);

    io.a.b.b_2 subscribe(io.a.d.g_2<? super T> onSuccess, io.a.d.g_2<? super Throwable> onError);

    io.a.b.b_2 subscribe(io.a.d.g_2<? super T> onSuccess, io.a.d.g_2<? super Throwable> onError, io.a.d.a_2 onComplete);

    void subscribe(p<? super T> observer);

    <E extends p<? super T>> E subscribeWith(E observer);

    io.a.g.d_2<T> test();

    io.a.g.d_2<T> test(boolean cancel);
}
