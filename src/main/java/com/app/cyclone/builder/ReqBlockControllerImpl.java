package com.app.cyclone.builder;

import com.lordaren.cyclone.builder.controller.ReqBlockController;
import com.tencent.qqmusicplayerprocess.network.NetworkRequest2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\0\u000b\n\0\n\u0002\u0018\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001\u00a8\u0006\u0002"}, d2 = {"com/lordaren/cyclone/builder/CycloneController$reqBlock$1", "Lcom/lordaren/cyclone/builder/controller/ReqBlockController;", "lib_release"})
public final class ReqBlockControllerImpl implements ReqBlockController {
    ReqBlockControllerImpl() {
    }

    @Override
    public boolean blockRequest() {
        return ReqBlockController.DefaultImpls.blockRequest(this);
    }

    @Override
    public boolean canUnBlock() {
        return ReqBlockController.DefaultImpls.canUnBlock(this);
    }

    @Override
    public boolean offlineMode(NetworkRequest2 args) {
        Intrinsics.checkParameterIsNotNull(args, "args");
        return ReqBlockController.DefaultImpls.offlineMode(this, args);
    }
}
