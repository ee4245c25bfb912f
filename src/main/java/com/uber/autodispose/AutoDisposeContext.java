/*
 * Declares autoDispose overloads that wrap each kind of source in its matching subscribe proxy
 * type: completable, flowable, maybe, observable, parallel flowable and single.
 */
package com.uber.autodispose;

import io.a.j_2;
import io.a.n;
import io.a.s;
import io.a.z;

public interface AutoDisposeContext {
    CompletableSubscribeProxy autoDispose(io.a.b_2 completable);

    <T> FlowableSubscribeProxy<T> autoDispose(j_2<T> flowable);

    <T> MaybeSubscribeProxy<T> autoDispose(n<T> maybe);

    <T> ObservableSubscribeProxy<T> autoDispose(s<T> observable);

    <T> ParallelFlowableSubscribeProxy<T> autoDispose(io.a.h.a_2<T> parallelFlowable);

    <T> SingleSubscribeProxy<T> autoDispose(z<T> single);
}
