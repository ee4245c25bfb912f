package com.tencent.blackkey.backend.frameworks.media.statistics;

import com.tencent.blackkey.apn.NetworkUtil;
import com.tencent.blackkey.backend.frameworks.fingerprint.DeviceInfoManager;
import com.tencent.blackkey.backend.frameworks.statistics2.PlayStatConstants;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.json.ChannelConfig;
import com.tencent.blackkey.media.player.PlayerInfoCollector;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0014\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u001a\u0016\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005\u00a8\u0006\u0006", d2 = {"getDeviceInfo", "", "context", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "collector", "Lcom/tencent/blackkey/media/player/PlayerInfoCollector;", "media_release"})
public final class DeviceInfoKt {
    public static final void getDeviceInfo(IModularContext context, PlayerInfoCollector collector) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(collector, "collector");
        collector.putLong(PlayStatConstants.INSTANCE.getNetTypeKey(), NetworkUtil.getNetWorkType());
        collector.putString(PlayStatConstants.INSTANCE.getOsKey(), context.getDevice().getOs());
        collector.putString(PlayStatConstants.INSTANCE.getModel(), ChannelConfig.normalize(context.getDevice().getModel()));
        DeviceInfoManager deviceInfoManager = context.getManager(DeviceInfoManager.class);
        collector.putString(PlayStatConstants.INSTANCE.getOpenUdidKey(), deviceInfoManager.getUuid());
        collector.putString(PlayStatConstants.INSTANCE.getOpenUdid2Key(), deviceInfoManager.getDeviceUUID());
        collector.putString(PlayStatConstants.INSTANCE.getImei(), deviceInfoManager.getImei());
        collector.putString(PlayStatConstants.INSTANCE.getMcc(), deviceInfoManager.getMcc());
    }
}
