package com.tencent.qqmusicplayerprocess.wns.failure;

import com.tencent.qqmusic.module.common.network.NetworkManager2;
import com.lordaren.cyclone.CycloneHolder;

public class FailReporter {
    /**
     * A counted failure adds one to the tally, while any other result resets it, so only an
     * unbroken run of failures reaches the limit. Returns whether this result counted as a
     * failure.
     */
    public static boolean reportResult(int result) {
        boolean isFail = isFailCode(result);
        if (isFail) {
            WnsFailManager.getInstance(CycloneHolder.env.context).reportFailOnce(System.currentTimeMillis(), result);
        } else {
            WnsFailManager.getInstance(CycloneHolder.env.context).clearFailures();
        }
        return isFail;
    }

    // A result counts as a failure unless the network status is 1000 or the code is 0, 14 or 12.
    private static boolean isFailCode(int result) {
        return NetworkManager2.getNetworkObserver().getNetworkStatus() != 1000
                && result != 0 && 14 != result && 12 != result;
    }
}
