package com.lordaren.cyclone.builder.controller;

import com.tencent.qqmusicplayerprocess.network.base.Request;

import f.f.b.j;

import java.net.Proxy;

public interface HttpProxyController {

    Proxy generateProxy(Request request);

    void onProxyReqEnd(Proxy proxy, int i, String str);

    String replaceUrlByProxy(String url, Proxy proxy);

    static final class DefaultsKt {
        /**
         * Default returns the url untouched, whatever proxy is passed.
         */
        public static String replaceUrlByProxy(HttpProxyController controller, String str, Proxy proxy) {
            j.k(str, "url");
            j.k(proxy, "proxy");
            return str;
        }

        /**
         * Default returns null, so no proxy is supplied for any request.
         */
        public static Proxy generateProxy(HttpProxyController controller, Request request) {
            j.k(request, "request");
            return null;
        }

        /**
         * Default does nothing with the result code or the url.
         */
        public static void onProxyReqEnd(HttpProxyController controller, Proxy proxy, int i, String str) {
            j.k(str, "url");
        }
    }
}
