/*
 * Provides a shared executor that runs tasks on a fixed pool sized to the available processor
 * count. Tasks beyond the busy threads wait in an unbounded queue. Any Throwable thrown while
 * submitting is logged rather than passed to the caller.
 */
package com.tencent.base.os;

import com.tencent.base.util.SingletonHolder;
import com.tencent.wns.log.WnsLogger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class WnsThreadPool implements Executor {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT;
    private static final int MAX_POOL_SIZE = CORE_POOL_SIZE;

    /**
     * getInstance returns whatever this holder's get yields; create builds the pool through the
     * private constructor.
     */
    private static final SingletonHolder<WnsThreadPool> instanceHolder = new SingletonHolder() {
        @Override
        protected Object create() {
            return buildInstance();
        }

        protected WnsThreadPool buildInstance() {
            return new WnsThreadPool();
        }
    };

    private final ThreadFactory threadFactory = new ThreadFactory() {

        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            // Threads are named WnsThreadPool#1, #2 and so on, numbered in creation order.
            return new Thread(runnable, "WnsThreadPool#" + mCount.getAndIncrement());
        }
    };

    private final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();

    private final Executor executor;

    private WnsThreadPool() {
        // Because the unbounded queue never fills, ThreadPoolExecutor never grows past the core
        // size, so at most CPU_COUNT threads run at once.
        executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 20, TimeUnit.SECONDS, workQueue, threadFactory);
    }

    @Override
    public void execute(Runnable runnable) {
        // A rejected task is only logged, so the caller gets no signal that it will not run.
        try {
            executor.execute(runnable);
        } catch (Throwable e) {
            WnsLogger.errorWithThrowable("WnsThreadPool", "execute error!", e);
        }
    }

    public static WnsThreadPool getInstance() {
        return instanceHolder.get();
    }
}
