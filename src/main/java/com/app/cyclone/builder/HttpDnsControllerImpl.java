package com.app.cyclone.builder;

import com.lordaren.cyclone.builder.controller.HttpDnsController;
import com.tencent.qqmusicplayerprocess.network.request.NetworkRequest2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\0\u000b\n\0\n\u0002\u0018\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001\u00a8\u0006\u0002"}, d2 = {"com/lordaren/cyclone/builder/CycloneController$httpDns$1", "Lcom/lordaren/cyclone/builder/controller/HttpDnsController;", "lib_release"})
public final class HttpDnsControllerImpl implements HttpDnsController {
    HttpDnsControllerImpl() {
    }

    @Override
    public boolean needHttpDns(NetworkRequest2 req) {
        Intrinsics.checkParameterIsNotNull(req, "req");
        return HttpDnsController.DefaultImpls.needHttpDns(this, req);
    }
}
