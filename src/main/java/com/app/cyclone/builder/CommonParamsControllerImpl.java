package com.app.cyclone.builder;

import com.lordaren.cyclone.builder.controller.CommonParamsController;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\0\u000b\n\0\n\u0002\u0018\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001\u00a8\u0006\u0002"}, d2 = {"com/lordaren/cyclone/builder/CycloneController$commonParams$1", "Lcom/lordaren/cyclone/builder/controller/CommonParamsController;", "lib_release"})
public final class CommonParamsControllerImpl implements CommonParamsController {
    CommonParamsControllerImpl() {
    }

    @Override
    public boolean isCold() {
        return CommonParamsController.CommonParamsControllerDefaults.isCold(this);
    }

    @Override
    public boolean isHot() {
        return CommonParamsController.CommonParamsControllerDefaults.isHot(this);
    }

    @Override
    public boolean isSession() {
        return CommonParamsController.CommonParamsControllerDefaults.isSession(this);
    }

    @Override
    public boolean isUser() {
        return CommonParamsController.CommonParamsControllerDefaults.isUser(this);
    }

    @Override
    public void updateParam(String key, String value) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        CommonParamsController.CommonParamsControllerDefaults.updateParam(this, key, value);
    }
}
