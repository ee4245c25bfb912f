/*
 * Per-task callbacks that PriorityTask.run calls on the worker thread, before the job and after
 * its result is stored.
 */
package com.tencent.qqmusic.module.common.task;

public interface TaskListener<T> {
    void onFinish(TaskFuture<T> taskFuture);

    void onStart(TaskFuture<T> taskFuture);
}
