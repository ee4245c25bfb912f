/*
 * A handle to a submitted task: cancel it, block for its result, or query its cancelled and done
 * state.
 */
package com.tencent.qqmusic.module.common.task;

public interface TaskFuture<T> {
    void cancel();

    T get();

    boolean isCancelled();

    boolean isDone();
}
