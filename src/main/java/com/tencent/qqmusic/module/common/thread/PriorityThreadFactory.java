/*
 * Creates named pool threads, numbered in creation order, and applies an Android thread priority
 * when each thread starts running.
 */
package com.tencent.qqmusic.module.common.thread;

import com.tencent.qqmusic.module.common.CommonLog;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class PriorityThreadFactory implements ThreadFactory {

    private final AtomicInteger threadCounter = new AtomicInteger();

    private final String mName;
    private final int priority;

    public PriorityThreadFactory(String name, int priority) {
        mName = name;
        this.priority = priority;
    }

    public Thread newThread(Runnable r) {
        // Names run name-0, name-1 and so on; the counter is atomic because the executor may call
        // newThread from several threads.
        String name = mName + "-" + threadCounter.getAndIncrement();
        CommonLog.log.d("PriorityThreadFactory", "[newThread] " + name);
        return new Thread(r, name) {
            @Override
            public void run() {
                // Set inside run because Process.setThreadPriority applies to the calling thread,
                // so it has to execute on the new thread itself.
                android.os.Process.setThreadPriority(priority);
                super.run();
            }
        };
    }
}
