/*
 * Holds the network stats for one status window. baseData is a DomainStats built with the
 * dispatcher, and statusMap holds further DomainStats per string key. getTime reports the window's
 * startTime.
 */
package com.tencent.qqmusic.module.common.network.status;

import com.tencent.qqmusic.module.common.network.base.DomainStats;
import com.tencent.qqmusic.module.common.network.base.TimeCache;
import com.tencent.qqmusic.module.common.network.base.TimeWindow;

import java.util.HashMap;
import java.util.Map;

public class NetworkStatus extends TimeWindow implements TimeCache.ITimeData {

    public final NetworkStatusDispatcher dispatcher;
    public final DomainStats baseData;
    /**
     * Starts empty; nothing in this class adds entries.
     */
    public final Map<String, DomainStats> statusMap = new HashMap<>();

    public NetworkStatus(NetworkStatusDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        baseData = new DomainStats(this.dispatcher);
    }

    @Override
    public long getTime() {
        return startTime;
    }

    @Override
    public void onEliminate() {

    }
}
