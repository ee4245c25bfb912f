package com.app.cyclone.builder;

import com.lordaren.cyclone.builder.controller.TimeoutController;
import com.tencent.qqmusic.module.common.http.Timeouts;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\0\u001f\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\u0012\u0010\u0002\u001a\u0004\u0018\u00010\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\u0016J\u0012\u0010\u0006\u001a\u0004\u0018\u00010\u00032\u0006\u0010\u0007\u001a\u00020\bH\u0016\u00a8\u0006\t"}, d2 = {"com/lordaren/cyclone/builder/CycloneController$timeout$1", "Lcom/lordaren/cyclone/builder/controller/TimeoutController;", "byNetType", "Lcom/tencent/qqmusic/module/common/http/HttpTimeout;", "netType", "", "byUrl", "url", "", "lib_release"})
public final class TimeoutControllerImpl implements TimeoutController {
    TimeoutControllerImpl() {
    }

    @Override
    public Timeouts byUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        return null;
    }

    @Override
    public Timeouts byNetType(int netType) {
        return null;
    }
}
