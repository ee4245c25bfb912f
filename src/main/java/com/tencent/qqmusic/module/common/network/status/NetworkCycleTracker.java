/*
 * Starts a new NetworkCycle each time Wi-Fi or mobile connects, and first ends the cycle held as
 * latest in its cache. switchCycle builds the new cycle from the observer's current network type,
 * adds it to the cache and then reports the old and new cycle to the dispatcher.
 */
package com.tencent.qqmusic.module.common.network.status;

import com.tencent.qqmusic.module.common.network.NetworkListener;
import com.tencent.qqmusic.module.common.network.NetworkObserver;
import com.tencent.qqmusic.module.common.network.base.TimeCache;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class NetworkCycleTracker implements NetworkListener {

    private final NetworkStatusDispatcher dispatcher;
    private final TimeCache<NetworkCycle> cycleCache = new TimeCache<>();
    private NetworkObserver networkManager;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss", Locale.US);

    public NetworkCycleTracker(NetworkStatusDispatcher dispatcher, NetworkObserver networkManager) {
        this.dispatcher = dispatcher;
        this.networkManager = networkManager;
    }

    @Override
    public void onWifiConnected() {
        // Closes the current cycle, if any, before a new one replaces it, so its endTime precedes
        // the new startTime.
        if (cycleCache.getLatest() != null) {
            cycleCache.getLatest().end();
        }
        switchCycle();
    }

    @Override
    public void onMobileConnected() {
        if (cycleCache.getLatest() != null) {
            cycleCache.getLatest().end();
        }
        switchCycle();
    }

    @Override
    public void onDisconnect() {

    }

    private void switchCycle() {
        // Read before add so oldCycle is the previous cycle, which is null on the first connect,
        // rather than the one just built.
        NetworkCycle oldCycle = cycleCache.getLatest();
        // Constructing the cycle already fires onStatusChange for its first status, so listeners
        // see that event before the onCycleChange below.
        NetworkCycle cycle = new NetworkCycle(dispatcher, networkManager.getNetWorkType());
        cycleCache.add(cycle);
        dispatcher.onCycleChange(oldCycle, cycle);
    }
}
