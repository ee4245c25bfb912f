/*
 * Shared state for clocks: an id, a listener and a repeat interval in milliseconds. The id and
 * listener are fixed at construction, while the interval stays mutable.
 */
package com.tencent.base.os.clock;

public abstract class BaseClock {
    private int clockId;
    private OnClockListener listener;
    private long interval;

    protected BaseClock(int clockId, long interval, OnClockListener listener) {
        // These defaults are overwritten by the setter calls just below, so the passed values
        // always win.
        this.interval = 10000L;
        this.clockId = -1;
        setInterval(interval);
        setClockId(clockId);
        setListener(listener);
    }

    public long getInterval() {
        return interval;
    }

    /**
     * HandlerClock reads this again on every repost, so a change applies from the next period.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public int getClockId() {
        return clockId;
    }

    private void setClockId(int clockId) {
        this.clockId = clockId;
    }

    public OnClockListener getListener() {
        return listener;
    }

    private void setListener(OnClockListener listener) {
        this.listener = listener;
    }
}
