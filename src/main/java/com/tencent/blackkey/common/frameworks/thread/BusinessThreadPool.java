/*
 * Process-wide singleton that supplies one shared priority pool for business work, with four core
 * threads, up to eight threads, and a thread factory named "business-default" at priority 1.
 * createThreadPool builds a ThreadPoolExecutor on a PriorityBlockingQueue with a 20-second
 * keep-alive and wraps it in a PriorityThreadPool.
 */
package com.tencent.blackkey.common.frameworks.thread;

import com.tencent.qqmusic.module.common.thread.PriorityThreadFactory;
import com.tencent.qqmusic.module.common.thread.PriorityThreadPool;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BusinessThreadPool {
    public static final BusinessThreadPool instance = new BusinessThreadPool();

    /**
     * This field must stay after instance: static fields initialize in order, and createThreadPool
     * is called through instance.
     */
    private static final PriorityThreadPool threadPool = instance.createThreadPool(4, 8, "business-default", 1, false);

    private BusinessThreadPool() {
    }

    public static final PriorityThreadPool getThreadPool() {
        return threadPool;
    }

    private final PriorityThreadPool createThreadPool(int corePoolSize, int maxPoolSize, String name, int priority, boolean allowIdleCoreThreadTimeOut) {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 20, TimeUnit.SECONDS,
                new PriorityBlockingQueue<>(),
                new PriorityThreadFactory(name, priority));
        pool.allowCoreThreadTimeOut(allowIdleCoreThreadTimeOut);
        return new PriorityThreadPool(pool);
    }
}
