package com.tencent.qqmusiccall.backend.adapters.network;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", d2 = {"<anonymous>",
        "Lcom/tencent/blackkey/platform/AppContext;", "invoke"})
final class AppContextProvider extends kotlin.jvm.internal.Lambda
        implements kotlin.jvm.functions.Function0 {
    public static final com.tencent.qqmusiccall.backend.adapters.network.AppContextProvider instance = new com.tencent.qqmusiccall.backend.adapters.network.AppContextProvider();

    AppContextProvider() {
        super(0);
    }

    @java.lang.Override()
    public java.lang.Object invoke() {
        return getAppContext();
    }

    public final com.tencent.blackkey.platform.AppContext getAppContext() {
        return com.tencent.blackkey.platform.AppContext.Companion.getInstance();
    }
}
