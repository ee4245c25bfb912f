/*
 * Module manager that builds the WeChat and QQ API wrappers when the module is created, taking
 * their app ids from the application's manifest metadata. onCreate reads the metadata bundle, then
 * constructs a WXAPI and a QqApi from the root context, with an empty string as the default id for
 * a missing key. The typed getters throw until those fields have been assigned, so they are only
 * usable after onCreate.
 */
package com.tencent.blackkey.backend.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.blackkey.backend.adapters.qq.QqApi;
import com.tencent.blackkey.backend.adapters.bundle.BundleKt;
import com.tencent.blackkey.backend.adapters.wx.WXAPI;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

import kotlin.jvm.internal.Intrinsics;

public final class SnsApiManager implements IManager {
    /**
     * Throws an uninitialized-property exception while qqApi is still null, as it is before
     * onCreate.
     */
    public final QqApi getQqApi() {
        QqApi api = this.qqApi;
        if(api == null) {
            Intrinsics.throwUninitializedPropertyAccessException("qqApi");
        }

        return api;
    }

    public final WXAPI getWxApi() {
        WXAPI api = this.wxApi;
        if(api == null) {
            Intrinsics.throwUninitializedPropertyAccessException("wxApi");
        }

        return api;
    }

    @Override
    public void onCreate(IModularContext context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Bundle metaData = metaData(context.getRootContext());
        Context appContext = context.getRootContext();
        // ApplicationInfo.metaData is null when the app declares no metadata, and this check then
        // throws instead of letting ensureString fail later.
        Intrinsics.checkExpressionValueIsNotNull(metaData, "metadata");
        String wechatAppId = BundleKt.ensureString(metaData, "platform_wechat_app_id", "");
        this.wxApi = new WXAPI(appContext, wechatAppId);
        this.qqApi = new QqApi(context.getRootContext(), BundleKt.ensureString(metaData, "platform_qq_app_id", ""));
    }

    @Override
    public void onDestroy(IModularContext context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    private static Bundle metaData(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing own package becomes an unchecked IllegalStateException, so onCreate
            // declares no checked exception.
            throw new IllegalStateException(e);
        }
    }

    public WXAPI wxApi;
    public QqApi qqApi;
}
