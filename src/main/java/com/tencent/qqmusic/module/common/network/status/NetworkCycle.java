/*
 * Represents one connection period with a fixed score. On construction it creates a first
 * NetworkStatus, announces it through the dispatcher with no predecessor, keeps it in a status
 * cache and then stamps its own start time. getTime exposes that start time, and onEliminate
 * closes the window by stamping the end time; these are the hooks it offers as
 * TimeCache.ITimeData.
 */
package com.tencent.qqmusic.module.common.network.status;

import com.tencent.qqmusic.module.common.network.base.TimeCache;
import com.tencent.qqmusic.module.common.network.base.TimeWindow;

public final class NetworkCycle extends TimeWindow implements TimeCache.ITimeData {

    private final NetworkStatusDispatcher dispatcher;
    private final TimeCache<NetworkStatus> statusCache = new TimeCache<NetworkStatus>();
    public final int score;

    public NetworkCycle(NetworkStatusDispatcher dispatcher, @NetworkScore int networkScore) {
        this.dispatcher = dispatcher;
        this.score = networkScore;
        // 12 hours
        statusCache.setMaxAge(43200000L);

        NetworkStatus status = new NetworkStatus(this.dispatcher);
        // The first status has no predecessor, so listeners receive null as oldStatus.
        this.dispatcher.onStatusChange(null, status);
        statusCache.add(status);

        // start runs last, so startTime is stamped after the first status has been announced and
        // cached.
        start();
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void end() {
        endTime = System.currentTimeMillis();
    }

    @Override
    public long getTime() {
        return startTime;
    }

    @Override
    public void onEliminate() {
        end();
    }
}
