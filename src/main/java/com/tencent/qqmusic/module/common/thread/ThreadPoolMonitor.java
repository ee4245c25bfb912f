/*
 * Hooks a pool calls as a task is queued, starts, finishes and is cancelled.
 */
package com.tencent.qqmusic.module.common.thread;

public interface ThreadPoolMonitor {
    void add(PriorityTask task);

    void begin(PriorityTask task);

    void end(PriorityTask task);

    void cancel(PriorityTask task);
}
