/*
 * Wraps a Job as a Runnable that a PriorityBlockingQueue-backed pool can order, and also acts as
 * the job's future and cancel token. compareTo puts lower priority numbers first, then orders by
 * creation sequence: oldest first for FIFO levels, newest first otherwise. run calls the job,
 * stores its result under the task's monitor and wakes threads blocked in get, telling both the
 * per-task listener and the shared observer on start and finish. cancel only flags the task and
 * notifies; a running job must check isCancelled or register a CancelListener to react.
 */
package com.tencent.qqmusic.module.common.task;

import com.tencent.qqmusic.module.common.CommonLog;
import com.tencent.qqmusic.module.common.task.PriorityTaskExecutor.CancelListener;
import com.tencent.qqmusic.module.common.task.PriorityTaskExecutor.CancelToken;
import com.tencent.qqmusic.module.common.task.PriorityTaskExecutor.Job;
import com.tencent.qqmusic.module.common.task.PriorityTaskExecutor.Priority;
import java.util.concurrent.atomic.AtomicLong;

public final class PriorityTask<T> implements Comparable, TaskFuture<T>, Runnable, CancelToken {
    /**
     * Shared by all tasks, so each task gets a distinct, increasing sequence that breaks ties
     * between equal priorities.
     */
    private static final AtomicLong idSource = new AtomicLong(0);
    /**
     * Holds a single listener; a later addCancelListener replaces it.
     */
    private CancelListener cancelListener;
    private volatile boolean cancelled;
    private final TaskListener<T> callback;
    private final Job<T> job;
    private TaskObserver listener;
    private volatile boolean mIsDone;
    private T mResult;
    private final Priority priority;
    private final long sequence;

    /**
     * For two NORMAL tasks with sequences 5 and 7 this returns -1, so 5 runs first. For two IDLE
     * tasks the sign flips and 7 runs first.
     */
    private int compareSequence(PriorityTask another) {
        int i;
        if (this.sequence < another.sequence) {
            i = -1;
        } else if (this.sequence > another.sequence) {
            i = 1;
        } else {
            i = 0;
        }
        if (this.priority.fifo) {
            return i;
        }
        return -i;
    }

    public PriorityTask(Job<T> job, Priority priority, TaskListener<T> listener) {
        this.job = job;
        this.priority = priority;
        this.callback = listener;
        this.sequence = idSource.getAndIncrement();
    }

    @Override
    public void run() {
        if (this.callback != null) {
            this.callback.onStart(this);
        }
        if (this.listener != null) {
            this.listener.onStart(this);
        }
        // Stays null if the job throws, so get then returns null rather than rethrowing; the
        // throwable is only logged.
        Object obj = null;
        try {
            obj = this.job.call(this);
        } catch (Throwable th) {
            CommonLog.log.e("Worker", "Exception in running a job", th);
        }
        // The result and done flag are set under the same monitor get waits on, and notifyAll
        // wakes every waiting caller.
        synchronized (this) {
            this.mResult = (T) obj;
            this.mIsDone = true;
            notifyAll();
        }
        if (this.callback != null) {
            this.callback.onFinish(this);
        }
        if (this.listener != null) {
            this.listener.onFinish(this);
        }
    }

    @Override
    public synchronized void cancel() {
        if (!this.cancelled) {
            this.cancelled = true;
            if (this.cancelListener != null) {
                this.cancelListener.onCancel();
            }
            if (this.listener != null) {
                this.listener.onCancel(this);
            }
        }
    }

    @Override
    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return this.mIsDone;
    }

    @Override
    public synchronized T get() {
        // Loops until run has finished. An interrupt is logged and the wait resumes, so get
        // returns only once the task is done.
        while (!this.mIsDone) {
            try {
                wait();
            } catch (Exception e) {
                CommonLog.log.e("Worker", "ignore exception", e);
            }
        }
        return this.mResult;
    }

    @Override
    public synchronized void addCancelListener(CancelListener listener) {
        this.cancelListener = listener;
        // A listener added after cancel is called at once, so it cannot miss the cancellation.
        if (this.cancelled && this.cancelListener != null) {
            this.cancelListener.onCancel();
        }
    }

    /**
     * Returns -1 when this level number is smaller. A PriorityBlockingQueue polls the least
     * element, so smaller numbers (HIGH) are taken first.
     */
    public int comparePriority(PriorityTask another) {
        if (this.priority.priority < another.priority.priority) {
            return -1;
        }
        if (this.priority.priority > another.priority.priority) {
            return 1;
        }
        return compareSequence(another);
    }

    @Override
    public int compareTo(Object another) {
        return comparePriority((PriorityTask) another);
    }

    public void setListener(TaskObserver listener) {
        this.listener = listener;
    }
}
