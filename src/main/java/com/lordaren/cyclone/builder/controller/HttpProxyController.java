/*
 * Declares three proxy hooks: choosing a Proxy for a request, rewriting a URL for a proxy, and a
 * callback that takes the proxy, a result code and the URL. The static fallbacks only check their
 * arguments and change nothing.
 */
package com.lordaren.cyclone.builder.controller;

import com.tencent.qqmusicplayerprocess.network.request.NetworkRequest2;

import kotlin.jvm.internal.Intrinsics;

import java.net.Proxy;

public interface HttpProxyController {

    Proxy generateProxy(NetworkRequest2 request);

    void onProxyReqEnd(Proxy proxy, int resultCode, String url);

    String replaceUrlByProxy(String url, Proxy proxy);

    static final class DefaultImpls {
        public static String replaceUrlByProxy(HttpProxyController controller, String url, Proxy proxy) {
            Intrinsics.checkParameterIsNotNull(url, "url");
            Intrinsics.checkParameterIsNotNull(proxy, "proxy");
            // Keeps the URL exactly as given, so a controller that relies on this fallback never
            // rewrites request URLs.
            return url;
        }

        public static Proxy generateProxy(HttpProxyController controller, NetworkRequest2 request) {
            Intrinsics.checkParameterIsNotNull(request, "request");
            // Returns null for every request, whatever the request holds.
            return null;
        }

        public static void onProxyReqEnd(HttpProxyController controller, Proxy proxy, int resultCode, String url) {
            // proxy may be null here, since only url is checked.
            Intrinsics.checkParameterIsNotNull(url, "url");
        }
    }
}
