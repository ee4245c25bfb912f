/*
 * Runs Jobs on an executor and returns each one wrapped as a PriorityTask that callers hold as a
 * Future. The name-based constructors build a fixed-size ThreadPoolExecutor over a
 * PriorityBlockingQueue, so waiting tasks are taken by priority level, then submission sequence.
 * The Executor constructor uses whatever executor it is given. The Runnable overloads wrap the
 * runnable in a Job that returns null, and every overload without an explicit priority uses HIGH.
 */
package com.tencent.qqmusic.module.common.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityThreadPool {

    private ThreadPoolMonitor monitor = null; // 默认不开启监控


    public static final class Priority {
        /**
         * A lower number means higher priority. Every level is FIFO except LOWEST, whose
         * same-level tasks run newest first.
         */
        public static final Priority HIGHEST = new Priority(0, true);
        public static final Priority HIGH = new Priority(1, true);
        public static final Priority NORMAL = new Priority(2, true);
        public static final Priority LOWEST = new Priority(3, false);

        final int priority;
        final boolean fifo;

        Priority(int priority, boolean fifo) {
            this.priority = priority;
            this.fifo = fifo;
        }
    }

    public interface Job<T> {
        T run(JobContext jc);
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface JobContext {

        boolean isCancelled();

        void setCancelListener(CancelListener listener);
    }

    private final Executor executor;

    /**
     * A context for running a job outside a task: it is never cancelled, and setCancelListener
     * discards the listener because no cancel can occur.
     */
    public static final JobContext NO_CANCEL_CONTEXT = new JobContext() {
        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public void setCancelListener(CancelListener listener) {
        }
    };

    public PriorityThreadPool(Executor executor) {
        this.executor = executor;
    }

    public PriorityThreadPool(String name, int nThreads) {
        // Defaults to Android's background thread priority and, through the next overload, lets
        // idle core threads time out.
        this(name, nThreads, android.os.Process.THREAD_PRIORITY_BACKGROUND);
    }

    public PriorityThreadPool(String name, int nThreads, int threadPriority) {
        this(name, nThreads, threadPriority, true);
    }

    public PriorityThreadPool(String name, int nThreads, int threadPriority, boolean allowCoreThreadTimeout) {
        this(createExecutor(name, nThreads, threadPriority, allowCoreThreadTimeout));
    }

    private static Executor createExecutor(String name, int nThreads, int threadPriority, boolean allowCoreThreadTimeout) {
        // Core and maximum sizes are equal, so the pool never grows past nThreads, and the
        // unbounded queue accepts every task. While fewer than nThreads threads exist, tasks go
        // straight to a new thread, so priority order applies only to tasks waiting in the queue.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(nThreads, nThreads,
                20, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(),
                new PriorityThreadFactory(name, threadPriority));
        // Because core equals max, the 20-second keep-alive ends idle threads only when this flag
        // is true.
        executor.allowCoreThreadTimeOut(allowCoreThreadTimeout);
        return executor;
    }

    public <T> Future<T> submit(Job<T> job, Priority priority, FutureListener<T> listener) {
        PriorityTask<T> task = new PriorityTask<T>(job, priority, listener);
        // The monitor is told about add before the executor can start the task, so add always
        // precedes begin.
        if (monitor != null) {
            monitor.add(task);
        }
        // Set even when the monitor is null; the task's own null checks then skip monitoring.
        task.setMonitor(monitor);
        executor.execute(task);
        return task;
    }

    public <T> Future<T> submit(Job<T> job, Priority priority) {
        return submit(job, priority, null);
    }

    public <T> Future<T> submit(Job<T> job) {
        return submit(job, Priority.HIGH);
    }

    public void submit(final Runnable runnable, Priority priority) {
        // The wrapper ignores its JobContext, so a wrapped Runnable cannot observe a cancel.
        submit(new Job<Object>() {
            public Object run(JobContext jc) {
                runnable.run();
                return null;
            }
        }, priority);
    }

    public void submit(Runnable runnable) {
        submit(runnable, Priority.HIGH);
    }
}
