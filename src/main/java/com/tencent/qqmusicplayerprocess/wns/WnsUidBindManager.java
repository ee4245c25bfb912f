/*
 * Keeps a static readiness flag and a stored uid. onWnsReady sets the flag and calls
 * WnsApiManager.bindUid only when the stored uid is non-empty.
 */
package com.tencent.qqmusicplayerprocess.wns;

import android.text.TextUtils;
import android.util.Log;

/**
 * Binds a pending uid once WNS has been initialized.
 */
public class WnsUidBindManager {
    /**
     * Created when the class loads, so using this class for the first time outside the WNS
     * process, with strict checking on, throws from getInstance.
     */
    private static final WnsApiManager wnsManager = WnsApiManager.getInstance();
    private static volatile boolean wnsReady;
    private static volatile String pendingUid;

    public static synchronized void onWnsReady() {
        Log.i("WnsUidBindManager", "sIsWnsReady:" + wnsReady);
        wnsReady = true;
        bindPendingUid();
    }

    private static boolean bindPendingUid() {
        if (!TextUtils.isEmpty(pendingUid) && wnsReady) {
            wnsManager.bindUid(pendingUid);
            return true;
        }
        return false;
    }

}
