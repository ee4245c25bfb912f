/*
 * Single-typed counterpart of c_2: subscribing to the wrapper subscribes the source with an i_2
 * built from the scope and the downstream observer.
 */
package com.uber.autodispose;

import io.a.ac;
import io.a.ae;
import io.a.z;

final class f_2<T> extends z<T> implements SingleSubscribeProxy<T> {
    private final ae<T> dfN;
    private final io.a.g_2 dfJ;

    f_2(ae<T> source, io.a.g_2 scope) {
        this.dfN = source;
        this.dfJ = scope;
    }

    @Override
    protected void a(ac<? super T> observer) {
        this.dfN.subscribe(new i_2<>(this.dfJ, observer));
    }
}
