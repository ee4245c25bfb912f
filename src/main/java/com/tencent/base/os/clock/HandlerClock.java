/*
 * Runs repeating timers on one shared background HandlerThread, using a fixed table of 32 slots. A
 * clock's slot index doubles as its id and as the Message.what of its posts. schedule claims a
 * free slot and posts the first tick. ClockHandler then routes each message back to dispatchClock,
 * which asks the listener whether to repost after the interval or to free the slot. All table
 * changes happen under the class lock.
 */
package com.tencent.base.os.clock;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public class HandlerClock extends BaseClock {
    private static HandlerClock[] clocks;
    private static Handler handler;
    private static HandlerThread handlerThread;

    /**
     * Returns null when all 32 slots are taken. A delay of zero or less fires as soon as the
     * handler thread gets to it.
     */
    public static HandlerClock schedule(long interval, long delay, OnClockListener listener) {
        synchronized (HandlerClock.class) {
            HandlerClock clock;
            initHandler();
            int clockIdx = -1;
            for (int i = 0; i < clocks.length; i++) {
                if (clocks[i] == null) {
                    clockIdx = i;
                    break;
                }
            }
            if (clockIdx < 0) {
                clock = null;
            } else {
                clock = new HandlerClock(clockIdx, interval, listener);
                clocks[clockIdx] = clock;
                postClock(clockIdx, delay);
            }
            return clock;
        }
    }

    /**
     * The identity check stops a stale clock from cancelling whichever newer clock has since
     * reused its slot. Removing messages by index also drops any tick that is still pending.
     */
    public static void cancelClock(HandlerClock clock) {
        synchronized (HandlerClock.class) {
            if (clock != null) {
                int clockIdx = clock.getClockId();
                if (clockIdx >= 0 && clockIdx < clocks.length) {
                    HandlerClock test = clocks[clockIdx];
                    if (test != null && test == clock) {
                        clocks[clockIdx] = null;
                        if (handler != null) {
                            handler.removeMessages(clockIdx);
                        }
                    }
                }
            }
        }
    }

    /**
     * Lazily creates the slot table, the thread and the handler. The handler is built only once
     * the thread is alive, since HandlerThread.getLooper waits for that thread's looper.
     */
    private static void initHandler() {
        synchronized (HandlerClock.class) {
            if (clocks == null) {
                clocks = new HandlerClock[32];
            }
            if (handlerThread == null) {
                handlerThread = new HandlerThread("base.clock.service");
            }
            if (!handlerThread.isAlive()) {
                handlerThread.start();
            }
            if (handlerThread.isAlive() && handler == null) {
                handler = new ClockHandler(handlerThread.getLooper());
            }
        }
    }

    /**
     * Runs on the handler thread. A clock with a null listener keeps its slot but is never
     * reposted.
     */
    private static void dispatchClock(int clockIdx) {
        if (clockIdx >= 0 && clockIdx < clocks.length) {
            HandlerClock clock = clocks[clockIdx];
            if (clock != null) {
                OnClockListener cb = clock.getListener();
                if (cb != null) {
                    if (cb.onClockArrived(clock)) {
                        postClock(clockIdx, clock.getInterval());
                    } else {
                        // cancelClock takes the class lock and clears both the slot and any queued
                        // messages for this index.
                        cancelClock(clock);
                    }
                }
            }
        }
    }

    private static void postClock(int clockIdx, long delay) {
        if (handler != null) {
            if (delay > 0) {
                handler.sendEmptyMessageDelayed(clockIdx, delay);
            } else {
                handler.sendEmptyMessage(clockIdx);
            }
        }
    }

    /**
     * Message.what carries the slot index set in postClock.
     */
    static class ClockHandler extends Handler {
        ClockHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            HandlerClock.dispatchClock(msg.what);
        }
    }

    protected HandlerClock(int clockId, long interval, OnClockListener listener) {
        super(clockId, interval, listener);
    }
}
