/*
 * Declares a single subscribe that takes an array of subscribers at once.
 */
package com.uber.autodispose;

public interface ParallelFlowableSubscribeProxy<T> {
    void subscribe(org.a.c_2<? super T>[] subscribers);
}
