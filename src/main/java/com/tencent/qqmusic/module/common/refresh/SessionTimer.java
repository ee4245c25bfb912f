/*
 * Each instance owns a queue of SessionStore objects and creates its first store during
 * construction.
 */
package com.tencent.qqmusic.module.common.refresh;

import android.text.format.DateUtils;

import com.tencent.qqmusic.module.common.net.stats.ExpiringQueue;
import com.tencent.qqmusic.module.common.net.stats.TimeWindow;

/**
 * 一次网络会话：从网络连接开始，到下一次网络切换时结束。
 */
public final class SessionTimer extends TimeWindow implements ExpiringQueue.Expirable {
    public final int networkType;
    private final ListenerHub listeners;
    private final ExpiringQueue<SessionStore> holder = new ExpiringQueue<SessionStore>();

    public SessionTimer(ListenerHub listeners, int networkType) {
        this.listeners = listeners;
        this.networkType = networkType;
        // 保留 12 小时
        holder.setMaxAge(12 * DateUtils.HOUR_IN_MILLIS);

        // The first store is announced with a null old store before it is queued and before
        // start(), so listeners hear onCacheChanged before this session's start time is set.
        SessionStore session = new SessionStore(this.listeners);
        this.listeners.onCacheChanged(null, session);
        holder.add(session);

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

    /**
     * Being dropped from an expiring queue stamps the end time, as a network switch would.
     */
    @Override
    public void onExpired() {
        end();
    }
}
