package com.app.cyclone.builder;

import com.lordaren.cyclone.builder.controller.HttpProxyController;
import com.tencent.qqmusicplayerprocess.network.request.NetworkRequest2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import java.net.Proxy;

@Metadata(mv = {1, 1, 13}, d1 = {"\0\u000b\n\0\n\u0002\u0018\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001\u00a8\u0006\u0002"}, d2 = {"com/lordaren/cyclone/builder/CycloneController$httpProxy$1", "Lcom/lordaren/cyclone/builder/controller/HttpProxyController;", "lib_release"})
public final class HttpProxyControllerImpl implements HttpProxyController {
    HttpProxyControllerImpl() {
    }

    @Override
    public String replaceUrlByProxy(String url, Proxy proxy) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(proxy, "proxy");
        return HttpProxyController.DefaultImpls.replaceUrlByProxy(this, url, proxy);
    }

    @Override
    public void onProxyReqEnd(Proxy proxy, int code, String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        HttpProxyController.DefaultImpls.onProxyReqEnd(this, proxy, code, url);
    }

    @Override
    public Proxy generateProxy(NetworkRequest2 request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return HttpProxyController.DefaultImpls.generateProxy(this, request);
    }
}
