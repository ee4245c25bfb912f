/*
 * Turns network connect events into a chain of SessionTimer objects. Each Wi-Fi or mobile connect
 * stamps the end of the latest session, then starts a new one tagged with the observer's network
 * type and reports the old and new pair to the hub.
 */
package com.tencent.qqmusic.module.common.refresh;

import java.text.SimpleDateFormat;
import java.util.Locale;

import com.tencent.qqmusic.module.common.net.stats.ExpiringQueue;
import com.tencent.qqmusic.module.common.network.NetworkListener;
import com.tencent.qqmusic.module.common.network.NetworkObserver;

public class NetworkWatcher implements NetworkListener {
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss", Locale.US);
    // 网络会话记录
    private final ExpiringQueue<SessionTimer> sessions = new ExpiringQueue<SessionTimer>();

    private NetworkObserver networkInfo;
    private final ListenerHub listeners;

    public NetworkWatcher(ListenerHub listeners, NetworkObserver networkInfo) {
        this.listeners = listeners;
        this.networkInfo = networkInfo;
    }

    @Override
    public void onWifiConnected() {
        // The latest session, if any, is closed first, so its endTime marks the moment of the
        // network switch.
        if (sessions.getLatest() != null) {
            sessions.getLatest().end();
        }
        rotateSession();
    }

    @Override
    public void onMobileConnected() {
        if (sessions.getLatest() != null) {
            sessions.getLatest().end();
        }
        rotateSession();
    }

    /**
     * A disconnect leaves the current session open; it is only ended by the next connect.
     */
    @Override
    public void onDisconnect() {

    }

    private void rotateSession() {
        // Old is read before the add, so it is null on the first connect. The new timer's
        // constructor has already fired onCacheChanged before onSessionChanged goes out.
        SessionTimer old = sessions.getLatest();
        SessionTimer current = new SessionTimer(listeners, networkInfo.getNetWorkType());
        sessions.add(current);
        listeners.onSessionChanged(old, current);
    }
}
