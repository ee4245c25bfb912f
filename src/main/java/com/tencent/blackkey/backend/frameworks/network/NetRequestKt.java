package com.tencent.blackkey.backend.frameworks.network;

import com.tencent.qqmusicplayerprocess.network.CommonResponse;
import com.tencent.qqmusicplayerprocess.network.NetworkRequest2;

import io.reactivex.Single;

public final class NetRequestKt {
    /**
     * CycloneRegistry.request(req): a plain CGI request (XML content or a raw body) sent through the
     * stack once per subscription, its CommonResponse emitted.
     */
    public static final Single<CommonResponse> request(CycloneRegistry receiver, NetworkRequest2 request) {
        return Single.create(new RequestEmitter(request));
    }
}
