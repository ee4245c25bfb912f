/*
 * Wraps a completable-typed source so that subscribing to the wrapper subscribes the source with
 * an h_2 built from the scope and the downstream observer.
 */
package com.uber.autodispose;

final class c_2 extends io.a.b_2 implements CompletableSubscribeProxy {
    private final io.a.b_2 dfI;
    private final io.a.g_2 dfJ;

    c_2(io.a.b_2 source, io.a.g_2 scope) {
        this.dfI = source;
        this.dfJ = scope;
    }

    @Override
    protected void a(io.a.e_2 observer) {
        this.dfI.subscribe(new h_2(this.dfJ, observer));
    }
}
