package com.app.cyclone.builder;

import com.lordaren.cyclone.builder.controller.UrlConvertController;
import com.tencent.qqmusiccommon.config.UrlConfig;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\0\u000b\n\0\n\u0002\u0018\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001\u00a8\u0006\u0002"}, d2 = {"com/lordaren/cyclone/builder/CycloneController$urlConvert$1", "Lcom/lordaren/cyclone/builder/controller/UrlConvertController;", "lib_release"})
public final class UrlConvertControllerImpl implements UrlConvertController {
    UrlConvertControllerImpl() {
    }

    @Override
    public String switchHost(UrlConfig cgi, int type) {
        Intrinsics.checkParameterIsNotNull(cgi, "cgi");
        return UrlConvertController.DefaultImpls.switchHost(this, cgi, type);
    }
}
