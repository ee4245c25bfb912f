package com.tencent.qqmusiccall.frontend.usecase.hybrid;

import android.content.Context;

import com.tencent.blackkey.common.frameworks.runtime.AppEnv;
import com.tencent.blackkey.frontend.utils.NotchScreenAdapter;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.qqmusiccall.frontend.usecase.hybrid.api.platform.GetUser;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\u0000\b\n\u0000\n\u0002\u0018\u0002\n\u0000\u001a\u0006\u0010\u0000\u001a\u00020\u0001¨\u0006\u0002"}, d2 = {"getPlatformStartupParams", "Lcom/tencent/mtt/hippy/common/HippyMap;", "app_release"}, mv = {1, 1, 15})
public final class PlatformStartupParamsKt {
    @NotNull
    public static final HippyMap getPlatformStartupParams() {
        HippyMap map = new HippyMap();
        AppEnv env = AppContext.companion.getBaseContext().getEnv();
        map.pushString("appId", env.getAppId());
        map.pushInt("ct", env.getPlatformType());
        map.pushString("versionName", env.getVersionName());
        map.pushLong("versionNumber", env.getVersionNumber());
        map.pushBoolean("isNotch", NotchScreenAdapter.hasNotch((Context) AppContext.companion.getBaseContext()));
        map.pushInt("statusBar", NotchScreenAdapter.getStatusBarHeight((Context) AppContext.companion.getBaseContext()));
        map.pushMap("user", GetUser.Companion.getUser());
        return map;
    }
}
