package com.tencent.blackkey.backend.frameworks.media.statistics;

import android.os.Bundle;

import com.tencent.blackkey.backend.frameworks.statistics2.PlayStatConstants;
import com.tencent.blackkey.backend.frameworks.streaming.audio.statistics.SimpleCollector;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.media.player.PlayerInfoCollector;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006\u00a8\u0006\u0007", d2 = {"Lcom/tencent/blackkey/backend/frameworks/media/statistics/CollectorWithCommInfo;", "Lcom/tencent/blackkey/backend/frameworks/streaming/audio/statistics/SimpleCollector;", "context", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "bundle", "Landroid/os/Bundle;", "(Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;Landroid/os/Bundle;)V", "media_release"})
public final class CollectorWithCommInfo extends SimpleCollector {
    public CollectorWithCommInfo(IModularContext context, Bundle bundle) {
        super(bundle);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        DeviceInfoKt.getDeviceInfo(context, (PlayerInfoCollector) this);
        if (!bundle.containsKey(PlayStatConstants.INSTANCE.getError())) {
            putInt(PlayStatConstants.INSTANCE.getError(), 0);
        }
        if (!bundle.containsKey(PlayStatConstants.INSTANCE.getErrorCode())) {
            putLong(PlayStatConstants.INSTANCE.getErrorCode(), 0L);
        }
    }
}
