/*
 * Supplies the Cyclone common-parameter hooks. Most hooks delegate to the library defaults. cold()
 * first sets tmeAppID from the build config. user() loads the login fields into CommonParamPacker
 * and subscribes to later login changes, so the params follow the login state.
 */
package com.tencent.blackkey.backend.frameworks.network;

import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusicplayerprocess.network.param.CommonParamPacker;
import com.lordaren.cyclone.builder.controller.CommonParamsController;

public final class CommonParamsControllerImpl implements CommonParamsController {
    CommonParamsControllerImpl() {
    }

    @Override
    public boolean session() {
        return CommonParamsController.DefaultsKt.session(this);
    }

    @Override
    public void updateParam(String key, String value) {
        CommonParamsController.DefaultsKt.updateParam(this, key, value);
    }

    @Override
    public boolean cold() {
        // This runs before the default cold() so that tmeAppID is already in the packer when the
        // defaults run.
        CommonParamPacker.getInstance().updateParam("tmeAppID", AppContext.Companion.getAppContext().getBuildConfig().getTmeAppId());
        return CommonParamsController.DefaultsKt.cold(this);
    }

    @Override
    public boolean hot() {
        return CommonParamsController.DefaultsKt.hot(this);
    }

    @Override
    public boolean user() {
        // The params are filled first and the subscription is added after, so the current login
        // state is applied even before any login event arrives.
        NetworkManager2.access$fillLoginParams(NetworkManager2.INSTANCE);
        NetworkManager2.access$subscribeLogin(NetworkManager2.INSTANCE);
        return true;
    }
}
