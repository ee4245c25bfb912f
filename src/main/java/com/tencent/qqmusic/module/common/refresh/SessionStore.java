/*
 * Holds per-domain DomainStats for one period of a network session, plus a tracker that shares the
 * listener hub. It is queued in an ExpiringQueue ordered by its inherited start time, and expiring
 * it does nothing.
 */
package com.tencent.qqmusic.module.common.refresh;

import java.util.HashMap;
import java.util.Map;

import com.tencent.qqmusic.module.common.net.stats.DomainStats;
import com.tencent.qqmusic.module.common.net.stats.ExpiringQueue;
import com.tencent.qqmusic.module.common.net.stats.TimeWindow;

public class SessionStore extends TimeWindow implements ExpiringQueue.Expirable {
    public final ListenerHub listeners;
    // 域名，统计项
    public final Map<String, DomainStats> entries = new HashMap<String, DomainStats>();
    public final DomainStats tracker;

    public SessionStore(ListenerHub listeners) {
        this.listeners = listeners;
        this.tracker = new DomainStats(this.listeners);
    }

    @Override
    public long getTime() {
        return startTime;
    }

    @Override
    public void onExpired() {

    }
}
