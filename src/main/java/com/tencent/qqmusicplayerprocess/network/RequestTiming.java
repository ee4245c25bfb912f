package com.tencent.qqmusicplayerprocess.network;

import android.os.SystemClock;

/**
 * When a request was queued, started, got its answer (dispatch), was delivered and finished;
 * the response carries it to report wait, request and total times.
 */
public final class RequestTiming {
    public static final RequestTiming DEFAULT = new RequestTiming();

    public static final class Mark {
        public final long time;
        public final long elapsed;

        Mark(long time, long elapsed) {
            this.time = time;
            this.elapsed = elapsed;
        }
    }

    private static final Mark NONE = new Mark(0, 0);

    public Mark queueTime = NONE;
    public Mark startTime = NONE;
    public Mark dispatchTime = NONE;
    public Mark deliverTime = NONE;
    public Mark finishTime = NONE;

    public static Mark now() {
        return new Mark(System.currentTimeMillis(), SystemClock.elapsedRealtime());
    }

    public long queueTimeMillis() {
        return startTime.elapsed - queueTime.elapsed;
    }

    public long networkTimeMillis() {
        return dispatchTime.elapsed - startTime.elapsed;
    }

    public long deliverTimeMillis() {
        return deliverTime.elapsed - dispatchTime.elapsed;
    }

    public long getWaitTime() {
        return queueTimeMillis();
    }

    public long getReqTime() {
        return networkTimeMillis();
    }

    public long getTotalTime() {
        return finishTime.elapsed - queueTime.elapsed;
    }
}
