/*
 * Declares how a URL config and a host type become a URL string. The static fallback rejects a
 * null config and passes both arguments unchanged to CgiConfig.resolveUrl.
 */
package com.lordaren.cyclone.builder.controller;

import com.tencent.qqmusiccommon.config.UrlConfig;
import com.tencent.qqmusiccommon.config.CgiConfig;

import kotlin.jvm.internal.Intrinsics;

public interface UrlConvertController {

    String switchHost(UrlConfig cgiUrl, int hostType);

    static final class DefaultImpls {
        public static String switchHost(UrlConvertController controller, UrlConfig cgiUrl, int hostType) {
            Intrinsics.checkParameterIsNotNull(cgiUrl, "cgi");
            return CgiConfig.resolveUrl(cgiUrl, hostType);
        }
    }
}
