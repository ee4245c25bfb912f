/*
 * Callbacks around a task's run: onFutureBegin fires before the job starts, and onFutureDone fires
 * after its result is stored.
 */
package com.tencent.qqmusic.module.common.thread;

public interface FutureListener<T> {
    void onFutureBegin(Future<T> future);
    void onFutureDone(Future<T> future);
}
