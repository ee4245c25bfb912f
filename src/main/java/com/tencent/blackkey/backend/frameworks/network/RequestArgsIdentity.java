package com.tencent.blackkey.backend.frameworks.network;

import com.tencent.qqmusicplayerprocess.network.NetworkRequest2;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 16}, d1 = "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001*\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", d2 = {"<anonymous>",
        "Lcom/tencent/qqmusicplayerprocess/network/RequestArgs;", "invoke"})
final class RequestArgsIdentity extends Lambda implements Function1 {
    public static final RequestArgsIdentity INSTANCE = new RequestArgsIdentity();

    public final NetworkRequest2 identity(NetworkRequest2 networkRequest2) {
        Intrinsics.checkParameterIsNotNull(networkRequest2, "$receiver");
        return networkRequest2;
    }

    @Override
    public Object invoke(Object obj) {
        return identity((NetworkRequest2) obj);
    }

    RequestArgsIdentity() {
        super(1);
    }
}
