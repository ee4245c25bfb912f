package com.tencent.blackkey.backend.frameworks.network;

import android.content.Context;
import android.content.pm.PackageManager;

import com.app.cyclone.Cyclone;
import com.tencent.qqmusic.module.common.CommonExecutors;
import com.tencent.qqmusic.module.common.network.NetworkManager;

/**
 * Starts the network library once for the process: gives its common module and network observer
 * the application context, then lets the initiator set the environment and current user.
 */
public final class CycloneRegistry {
    public static final CycloneRegistry INSTANCE = new CycloneRegistry();

    private CycloneRegistry() {
    }

    public final void init(Context context, CycloneInitiator initiator) {
        Context app = context.getApplicationContext();
        CommonExecutors.setContext(app);
        NetworkManager.getNetworkObserver().init(app);
        try {
            initiator.init(app, Cyclone.instance);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always found; Kotlin callers see no checked exception here.
            throw new IllegalStateException(e);
        }
    }
}
