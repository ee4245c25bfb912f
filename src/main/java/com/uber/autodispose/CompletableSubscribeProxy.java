/*
 * Declares subscribe forms that take no callback, a completion callback, completion plus error, or
 * an observer, along with subscribeWith and test helpers.
 */
package com.uber.autodispose;

public interface CompletableSubscribeProxy {
    io.a.b.b_2 subscribe();

    io.a.b.b_2 subscribe(io.a.d.a_2 onComplete);

    io.a.b.b_2 subscribe(io.a.d.a_2 onComplete, io.a.d.g_2<? super Throwable> onError);

    void subscribe(io.a.e_2 observer);

    <E extends io.a.e_2> E subscribeWith(E observer);

    io.a.g.d_2<Void> test();

    io.a.g.d_2<Void> test(boolean cancel);
}
