/*
 * Builds one process-wide instance through a holder class, which the JVM initializes on first
 * access in getInstance, so creation needs no locking. The constructor creates the observer, an
 * extras object and a status dispatcher, then hands the dispatcher and observer to a cycle
 * tracker. Only the observer is exposed, through a static getter.
 */
package com.tencent.qqmusic.module.common.network;

import com.tencent.qqmusic.module.common.network.status.NetworkCycleTracker;
import com.tencent.qqmusic.module.common.network.status.NetworkStatusDispatcher;

public class NetworkManager {

    private final NetworkObserver networkObserver;

    private final NetworkExtras networkExtras;

    private final NetworkStatusDispatcher eventDispatcher;

    private final NetworkCycleTracker dispatchHelper;

    private NetworkManager() {
        networkObserver = new NetworkObserver();
        networkExtras = new NetworkExtras();
        eventDispatcher = new NetworkStatusDispatcher();
        // The tracker is built last because it takes the dispatcher and observer, which must
        // already exist.
        dispatchHelper = new NetworkCycleTracker(eventDispatcher, networkObserver);
    }

    public static NetworkManager getInstance() {
        return SingletonHolder.instance;
    }

    public static NetworkObserver getNetworkObserver() {
        return getInstance().networkObserver;
    }

    private static final class SingletonHolder {

        private static final NetworkManager instance = new NetworkManager();
    }

}
