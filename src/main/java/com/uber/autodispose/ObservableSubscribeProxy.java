/*
 * Declares subscribe forms that take onNext, onError, onComplete and onSubscribe in growing
 * combinations. It also declares an observer form, subscribeWith typed to return its argument's
 * type, and test helpers with an optional cancel flag.
 */
package com.uber.autodispose;

import io.a.x;

public interface ObservableSubscribeProxy<T> {
    io.a.b.b_2 subscribe();

    io.a.b.b_2 subscribe(io.a.d.g_2<? super T> onNext);

    io.a.b.b_2 subscribe(io.a.d.g_2<? super T> onNext, io.a.d.g_2<? super Throwable> onError);

    io.a.b.b_2 subscribe(io.a.d.g_2<? super T> onNext, io.a.d.g_2<? super Throwable> onError, io.a.d.a_2 onComplete);

    io.a.b.b_2 subscribe(io.a.d.g_2<? super T> onNext, io.a.d.g_2<? super Throwable> onError, io.a.d.a_2 onComplete,
            io.a.d.g_2<? super io.a.b.b_2> onSubscribe);

    void subscribe(x<? super T> observer);

    <E extends x<? super T>> E subscribeWith(E observer);

    io.a.g.d_2<T> test();

    io.a.g.d_2<T> test(boolean cancel);
}
