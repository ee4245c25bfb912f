package com.app.cyclone.builder;

import com.lordaren.cyclone.builder.controller.CommonParamsController;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\0\u000b\n\0\n\u0002\u0018\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001\u00a8\u0006\u0002"}, d2 = {"com/lordaren/cyclone/builder/CycloneController$commonParams$1", "Lcom/lordaren/cyclone/builder/controller/CommonParamsController;", "lib_release"})
public final class CommonParamsControllerImpl implements CommonParamsController {
    CommonParamsControllerImpl() {
    }

    @Override
    public boolean cold() {
        return CommonParamsController.DefaultImpls.cold(this);
    }

    @Override
    public boolean hot() {
        return CommonParamsController.DefaultImpls.hot(this);
    }

    @Override
    public boolean session() {
        return CommonParamsController.DefaultImpls.session(this);
    }

    @Override
    public boolean user() {
        return CommonParamsController.DefaultImpls.user(this);
    }

    @Override
    public void updateParam(String key, String value) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        CommonParamsController.DefaultImpls.updateParam(this, key, value);
    }
}
