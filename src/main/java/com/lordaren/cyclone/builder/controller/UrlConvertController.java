package com.lordaren.cyclone.builder.controller;

import com.tencent.qqmusiccommon.appconfig.CgiUrl;
import com.tencent.qqmusiccommon.appconfig.CgiUtil;

import kotlin.jvm.internal.Intrinsics;

public interface UrlConvertController {

    String switchHost(CgiUrl cgiUrl, int i);

    static final class DefaultsKt {
        /**
         * Default passes both arguments straight to CgiUtil.switchHost and returns its result
         * unchanged.
         */
        public static String switchHost(UrlConvertController controller, CgiUrl cgiUrl, int i) {
            Intrinsics.checkParameterIsNotNull(cgiUrl, "cgi");
            return CgiUtil.switchHost(cgiUrl, i);
        }
    }
}
