/*
 * Declares subscribe forms with a combined success-or-error callback, onSuccess alone, or
 * onSuccess and onError. It also declares an observer form, subscribeWith, and test helpers with
 * an optional cancel flag.
 */
package com.uber.autodispose;

import io.a.ac;

public interface SingleSubscribeProxy<T> {
    io.a.b.b_2 subscribe();

    io.a.b.b_2 subscribe(io.a.d.b_2<? super T, ? super Throwable> onCallback);

    io.a.b.b_2 subscribe(io.a.d.g_2<? super T> onSuccess);

    io.a.b.b_2 subscribe(io.a.d.g_2<? super T> onSuccess, io.a.d.g_2<? super Throwable> onError);

    void subscribe(ac<? super T> observer);

    <E extends ac<? super T>> E subscribeWith(E observer);

    io.a.g.d_2<T> test();

    io.a.g.d_2<T> test(boolean cancel);
}
