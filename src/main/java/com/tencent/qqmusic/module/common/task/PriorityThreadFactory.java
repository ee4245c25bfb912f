/*
 * Creates named worker threads that set their own Android thread priority before running their
 * task. Names run name-0, name-1 and so on from a per-factory counter.
 */
package com.tencent.qqmusic.module.common.task;

import com.tencent.qqmusic.module.common.CommonLog;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class PriorityThreadFactory implements ThreadFactory {
    private final AtomicInteger counter = new AtomicInteger();
    private final String mName;
    private final int priority;

    public PriorityThreadFactory(String name, int priority) {
        this.mName = name;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        String threadName = this.mName + '-' + this.counter.getAndIncrement();
        CommonLog.log.d("PriorityThreadFactory", "[newThread] " + threadName);
        return new Thread(runnable, threadName) {
            @Override
            public void run() {
                // Process.setThreadPriority with no thread id changes the calling thread, so it
                // has to run here on the new thread rather than in newThread.
                android.os.Process.setThreadPriority(PriorityThreadFactory.this.priority);
                super.run();
            }
        };
    }
}
