/*
 * Handle to an asynchronous result: cancel it, query its state, or block for its value with get.
 */
package com.tencent.qqmusic.module.common.thread;

public interface Future<T> {
    void cancel();
    boolean isCancelled();
    boolean isDone();
    T get();
}
