/*
 * Static facade over one shared NetworkObserver: init creates it, initializes it with the context
 * and registers its receiver, and every other method reads from or forwards to it. The field is
 * null until init runs, so init must come first.
 */
package com.tencent.blackkey.apn;

import android.content.Context;

import com.tencent.qqmusic.module.common.network.NetworkListener;
import com.tencent.qqmusic.module.common.network.NetworkObserver;

public final class NetworkUtil {
    private static NetworkObserver manager;

    public static void init(Context context) {
        NetworkUtil.manager = new NetworkObserver();
        NetworkUtil.manager.init(context);
        NetworkUtil.manager.registerReceiver(context);
    }

    public static int getNetWorkType() {
        return manager.getNetWorkType();
    }

    public static boolean isConnected() {
        // Any type code other than 1000 counts as connected.
        return getNetWorkType() != 1000;
    }

    public static boolean isSpecialNetwork() {
        return getNetWorkType() == 1030;
    }

    public static void addListener(NetworkListener listener) {
        manager.addListener(listener);
    }

    public static void removeListener(NetworkListener listener) {
        manager.removeListener(listener);
    }
}
