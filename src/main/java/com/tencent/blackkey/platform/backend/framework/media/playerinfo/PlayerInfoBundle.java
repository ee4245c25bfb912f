/*
 * Wraps a Bundle as a stat collector that, on construction, adds the environment keys. It defaults
 * the error keys to zero only when the bundle lacks them.
 */
package com.tencent.blackkey.platform.backend.framework.media.playerinfo;

import android.os.Bundle;

import com.tencent.blackkey.backend.frameworks.streaming.audio.statistics.BundleStatCollector;
import com.tencent.blackkey.backend.frameworks.streaming.audio.statistics.StatKeys;

public final class PlayerInfoBundle extends BundleStatCollector {
    public PlayerInfoBundle(Bundle bundle) {
        super(bundle);
        PlayerEnvironmentCollector.putEnvironment(this);
        // containsKey guards keep any error or error code the bundle already holds; only missing
        // ones become 0, with the error code stored as a long.
        if (!bundle.containsKey(StatKeys.INSTANCE.getError())) {
            putInt(StatKeys.INSTANCE.getError(), 0);
        }
        if (!bundle.containsKey(StatKeys.INSTANCE.getErrorCode())) {
            putLong(StatKeys.INSTANCE.getErrorCode(), 0);
        }
    }
}
