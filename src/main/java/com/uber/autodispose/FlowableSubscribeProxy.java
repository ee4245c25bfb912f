/*
 * Declares subscribe forms that add callbacks one at a time (onNext, onError, onComplete, then
 * onSubscribe), each returning the same handle type. It also declares a subscriber form,
 * subscribeWith typed to return its argument's type, and test helpers that take an initial request
 * count and a cancel flag.
 */
package com.uber.autodispose;

public interface FlowableSubscribeProxy<T> {
    io.a.b.b_2 subscribe();

    io.a.b.b_2 subscribe(io.a.d.g_2<? super T> onNext);

    io.a.b.b_2 subscribe(io.a.d.g_2<? super T> onNext, io.a.d.g_2<? super Throwable> onError);

    io.a.b.b_2 subscribe(io.a.d.g_2<? super T> onNext, io.a.d.g_2<? super Throwable> onError, io.a.d.a_2 onComplete);

    io.a.b.b_2 subscribe(io.a.d.g_2<? super T> onNext, io.a.d.g_2<? super Throwable> onError, io.a.d.a_2 onComplete,
            io.a.d.g_2<? super org.a.d_2> onSubscribe);

    void subscribe(org.a.c_2<? super T> subscriber);

    <E extends org.a.c_2<? super T>> E subscribeWith(E subscriber);

    io.a.m.b_2<T> test();

    io.a.m.b_2<T> test(long initialRequest);

    io.a.m.b_2<T> test(long initialRequest, boolean cancel);
}
