/*
 * Wraps a Job as a Runnable for a priority-ordered executor, and serves as both the job's
 * cancellation context and the caller's Future. compareTo orders tasks by priority level, then by
 * submission sequence. run notifies the listener and monitor, runs the job, publishes the result
 * under the task's lock and wakes threads blocked in get. cancel only sets a flag and fires the
 * cancel listener and monitor; run does not check that flag, so the job must poll isCancelled or
 * register a CancelListener to stop early.
 */
package com.tencent.qqmusic.module.common.thread;

import com.tencent.qqmusic.module.common.CommonLog;

import java.util.concurrent.atomic.AtomicLong;

public final class PriorityTask<T> implements Future<T>,
        PriorityThreadPool.JobContext, Comparable, Runnable {
    @Override
    public int compareTo(Object obj) {  //用于排序
        // The cast means comparing with any non-PriorityTask throws ClassCastException.
        return comparePriority((PriorityTask) obj);
    }
    /**
     * Shared by all tasks, so sequence numbers are unique and rise in construction order, which
     * matches submission order through PriorityThreadPool.submit.
     */
    private static final AtomicLong idCounter = new AtomicLong(0L);

    private final PriorityThreadPool.Job<T> job;
    private final PriorityThreadPool.Priority priority;
    private final FutureListener<T> listener;
    private final long sequence;

    private T result;
    private volatile boolean mIsDone;
    private volatile boolean cancelled;
    private ThreadPoolMonitor monitor;

    public PriorityTask(PriorityThreadPool.Job<T> job,
                        PriorityThreadPool.Priority priority, FutureListener<T> listener) {
        this.job = job;
        this.priority = priority;
        this.listener = listener;
        sequence = idCounter.getAndIncrement();
    }

    public void run() {
        if (listener != null) {
            listener.onFutureBegin(this);
        }
        if (monitor != null) {
            monitor.begin(this);
        }
        // Stays null if the job throws. The exception is logged and swallowed, and the task still
        // completes so that get does not hang.
        T result = null;
        try {
            result = job.run(this);
        } catch (Throwable ex) {
            CommonLog.log.e("Worker", "Exception in running a job", ex);
        }
        // The result and done flag are set under the same lock that get waits on, and notifyAll
        // wakes every blocked caller.
        synchronized (this) {
            this.result = result;
            mIsDone = true;
            notifyAll();
        }
        // Done callbacks run after waiters are released, so a get caller may see the result before
        // onFutureDone fires.
        if (listener != null) {
            listener.onFutureDone(this);
        }
        if (monitor != null) {
            monitor.end(this);
        }
    }

    private PriorityThreadPool.CancelListener cancelListener;

    public synchronized void cancel() {
        // Repeat calls return here, so a cancel call notifies the listener and monitor at most
        // once.
        if (cancelled) {
            return;
        }
        cancelled = true;
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        if (monitor != null) {
            monitor.cancel(this);
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public synchronized boolean isDone() {
        return mIsDone;
    }

    public synchronized T get() {
        // The loop handles spurious wakeups. An interrupt is logged and waiting resumes, so
        // interrupting the caller cannot abort get.
        while (!mIsDone) {
            try {
                wait();
            } catch (Exception ex) {
                CommonLog.log.e("Worker", "ignore exception", ex);
                continue;
            }
        }
        return result;
    }

    public synchronized void setCancelListener(
            PriorityThreadPool.CancelListener listener) {
        cancelListener = listener;
        // A listener set after cancel is called immediately, so a job that registers late still
        // sees the cancellation.
        if (cancelled && cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    public int comparePriority(PriorityTask another) {
        // A smaller priority number runs first. If this is HIGHEST (0) and another is NORMAL (2),
        // diff is 2, so -1 is returned and this sorts ahead.
        int diff = another.priority.priority - priority.priority;
        if (diff > 0) {
            return -1;  //high 在前面
        }
        if (diff < 0) {
            return 1;  //low  在后面
        }
        return compareSequence(another);
    }

    // 同优先级按提交顺序排列，非 fifo 时倒序
    private int compareSequence(PriorityTask another) {
        // The long difference is reduced to -1, 0 or 1 rather than cast to int, which keeps its
        // sign intact.
        long diff = sequence - another.sequence;
        int order;
        if (diff < 0) {
            order = -1;
        } else if (diff > 0) {
            order = 1;
        } else {
            order = 0;
        }
        // For non-FIFO levels the order flips. Under LOWEST, task 5 sorts before task 3, so the
        // newest queued job runs first.
        return !priority.fifo ? -order : order;
    }

    public void setMonitor(ThreadPoolMonitor monitor) {
        this.monitor = monitor;
    }
}
