package com.app.cyclone.builder;

import com.lordaren.cyclone.builder.controller.CidController;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\0\u000b\n\0\n\u0002\u0018\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001\u00a8\u0006\u0002"}, d2 = {"com/lordaren/cyclone/builder/CycloneController$cid$1", "Lcom/lordaren/cyclone/builder/controller/CidController;", "lib_release"})
public final class CidControllerImpl implements CidController {
    CidControllerImpl() {
    }

    @Override
    public Long findUrlCid(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        return CidController.DefaultImpls.findUrlCid(this, url);
    }
}
