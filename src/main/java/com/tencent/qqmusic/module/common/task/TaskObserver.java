/*
 * Executor-wide hooks called when a task is queued, started, finished or cancelled.
 */
package com.tencent.qqmusic.module.common.task;

public interface TaskObserver {
    void onCancel(PriorityTask priorityTask);

    void onFinish(PriorityTask priorityTask);

    void onQueued(PriorityTask priorityTask);

    void onStart(PriorityTask priorityTask);
}
