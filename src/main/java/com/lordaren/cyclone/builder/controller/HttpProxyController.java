package com.lordaren.cyclone.builder.controller;

import com.tencent.qqmusicplayerprocess.network.request.NetworkRequest2;

import kotlin.jvm.internal.Intrinsics;

import java.net.Proxy;

public interface HttpProxyController {

    Proxy generateProxy(NetworkRequest2 request);

    void onProxyReqEnd(Proxy proxy, int i, String str);

    String replaceUrlByProxy(String url, Proxy proxy);

    static final class DefaultImpls {
        /**
         * Default returns the url untouched, whatever proxy is passed.
         */
        public static String replaceUrlByProxy(HttpProxyController controller, String str, Proxy proxy) {
            Intrinsics.checkParameterIsNotNull(str, "url");
            Intrinsics.checkParameterIsNotNull(proxy, "proxy");
            return str;
        }

        /**
         * Default returns null, so no proxy is supplied for any request.
         */
        public static Proxy generateProxy(HttpProxyController controller, NetworkRequest2 request) {
            Intrinsics.checkParameterIsNotNull(request, "request");
            return null;
        }

        /**
         * Default does nothing with the result code or the url.
         */
        public static void onProxyReqEnd(HttpProxyController controller, Proxy proxy, int i, String str) {
            Intrinsics.checkParameterIsNotNull(str, "url");
        }
    }
}
