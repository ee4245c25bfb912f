/*
 * Runs Jobs on an executor whose work queue orders them by priority. submit wraps each job in a
 * PriorityTask, reports it to the optional observer, attaches that observer and hands the task to
 * the executor. The shorter overloads default to NORMAL priority and no listener. execute and
 * executeWithPriority adapt plain Runnables to jobs that return null.
 */
package com.tencent.qqmusic.module.common.task;

import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityTaskExecutor {
    /**
     * Always reports not cancelled and drops any listener added to it.
     */
    public static final CancelToken NULL_TOKEN = new CancelToken() {
        @Override
        public void addCancelListener(CancelListener listener) {
        }

        @Override
        public boolean isCancelled() {
            return false;
        }
    };
    private TaskObserver listener = null;
    private final Executor mExecutor;

    public static interface CancelListener {
        void onCancel();
    }

    public static interface CancelToken {
        void addCancelListener(CancelListener cancelListener);

        boolean isCancelled();
    }

    public static interface Job<T> {
        T call(CancelToken cancelToken);
    }

    /**
     * Lower priority numbers are polled first: HIGH 0, NORMAL 1, LOW 2, IDLE 3. IDLE alone is not
     * FIFO, so among IDLE tasks the newest runs first.
     */
    public static final class Priority {
        public static final Priority HIGH = new Priority(0, true);
        public static final Priority IDLE = new Priority(3, false);
        public static final Priority LOW = new Priority(2, true);
        public static final Priority NORMAL = new Priority(1, true);
        final boolean fifo;
        final int priority;

        Priority(int priority, boolean fifo) {
            this.priority = priority;
            this.fifo = fifo;
        }
    }

    private static Executor createExecutor(String name, int size, int priority, boolean allowCoreThreadTimeOut) {
        // Core and maximum sizes are equal, so the pool never grows past size threads. The
        // unbounded PriorityBlockingQueue holds the waiting work and orders it with
        // PriorityTask.compareTo, so every Runnable given to this executor must be a PriorityTask.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(size, size, 20L, TimeUnit.SECONDS, new PriorityBlockingQueue(), new PriorityThreadFactory(name, priority));
        // When true, idle threads, core ones included, exit after 20 seconds without work.
        threadPoolExecutor.allowCoreThreadTimeOut(allowCoreThreadTimeOut);
        return threadPoolExecutor;
    }

    public PriorityTaskExecutor(String name, int size, int priority, boolean allowCoreThreadTimeOut) {
        this(createExecutor(name, size, priority, allowCoreThreadTimeOut));
    }

    public PriorityTaskExecutor(String name, int sizeThumbWork) {
        // Uses a default thread priority of 10 and turns core-thread timeout on.
        this(name, sizeThumbWork, 10);
    }

    public PriorityTaskExecutor(String name, int sizeThumbWork, int priority) {
        this(name, sizeThumbWork, priority, true);
    }

    public PriorityTaskExecutor(Executor executor) {
        this.mExecutor = executor;
    }

    public <T> TaskFuture<T> submit(Job<T> job, Priority priority, TaskListener<T> listener) {
        PriorityTask<T> task = new PriorityTask<>(job, priority, listener);
        if (this.listener != null) {
            this.listener.onQueued(task);
        }
        task.setListener(this.listener);
        this.mExecutor.execute(task);
        return task;
    }

    public <T> TaskFuture<T> submit(Job<T> job, Priority priority) {
        return submit(job, priority, null);
    }

    public <T> TaskFuture<T> submit(Job<T> job) {
        return submit(job, Priority.NORMAL);
    }

    public void executeWithPriority(final Runnable runnable, Priority priority) {
        submit(new Job<Object>() {
            @Override
            public Object call(CancelToken cancelToken) {
                runnable.run();
                return null;
            }
        }, priority);
    }

    public void execute(Runnable runnable) {
        executeWithPriority(runnable, Priority.NORMAL);
    }
}
