/*
 * Fills a PlayerInfoCollector with the device environment: the network type, OS version and model
 * from the app context, then four device identifiers from DeviceInfoManager. Callers such as
 * PlayerInfoBundle run it once to stamp these shared keys.
 */
package com.tencent.blackkey.platform.backend.framework.media.playerinfo;

import com.tencent.blackkey.apn.NetworkUtil;
import com.tencent.blackkey.backend.frameworks.fingerprint.DeviceInfoManager;
import com.tencent.blackkey.backend.frameworks.streaming.audio.statistics.StatKeys;
import com.tencent.qqmusic.module.common.text.StringUtils;
import com.tencent.blackkey.media.player.PlayerInfoCollector;
import com.tencent.blackkey.platform.AppContext;

public final class PlayerEnvironmentCollector {
    public static final void putEnvironment(PlayerInfoCollector playerInfoCollector) {
        playerInfoCollector.putLong(StatKeys.INSTANCE.getNetTypeKey(), NetworkUtil.getNetWorkType());
        playerInfoCollector.putString(StatKeys.INSTANCE.getOsKey(), AppContext.Companion.getInstance().getEnv().getOsVersion());
        // Only the model goes through nullToEmpty, so a null model is stored as an empty string;
        // the OS version is passed through as it is.
        playerInfoCollector.putString(StatKeys.INSTANCE.getModel(), StringUtils.nullToEmpty(AppContext.Companion.getInstance().getEnv().getModel()));
        // The manager is fetched once and reused for all four identifier keys below.
        DeviceInfoManager deviceInfoManager = AppContext.Companion.getInstance().getManager(DeviceInfoManager.class);
        playerInfoCollector.putString(StatKeys.INSTANCE.getOpenUdidKey(), deviceInfoManager.getUuid());
        playerInfoCollector.putString(StatKeys.INSTANCE.getOpenUdidSecondKey(), deviceInfoManager.getOpenUdid2());
        playerInfoCollector.putString(StatKeys.INSTANCE.getImei(), deviceInfoManager.getImei());
        playerInfoCollector.putString(StatKeys.INSTANCE.getMcc(), deviceInfoManager.getMcc());
    }
}
