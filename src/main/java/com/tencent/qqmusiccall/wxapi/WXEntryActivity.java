package com.tencent.qqmusiccall.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.blackkey.backend.adapters.SnsApiManager;
import com.tencent.blackkey.backend.adapters.wx.WXAPI;
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

@Metadata(mv = {1, 1, 15}, d1 = {"\0<\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u00132\u00020\u00012\u00020\u0002:\u0001\u0013B\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\u0004\u001a\u00020\u0005H\u0002J\u0012\u0010\u0006\u001a\u00020\u00072\b\u0010\b\u001a\u0004\u0018\u00010\tH\u0014J\u0010\u0010\n\u001a\u00020\u00072\u0006\u0010\u000b\u001a\u00020\fH\u0014J\u0010\u0010\r\u001a\u00020\u00072\u0006\u0010\u000e\u001a\u00020\u000fH\u0016J\u0010\u0010\u0010\u001a\u00020\u00072\u0006\u0010\u0011\u001a\u00020\u0012H\u0016\u00a8\u0006\u0014"}, d2 = {"Lcom/tencent/qqmusiccall/wxapi/WXEntryActivity;", "Landroidx/appcompat/app/AppCompatActivity;", "Lcom/tencent/mm/opensdk/openapi/IWXAPIEventHandler;", "()V", "api", "Lcom/tencent/blackkey/backend/adapters/wx/WXAPI;", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;", "onNewIntent", "intent", "Landroid/content/Intent;", "onReq", "baseReq", "Lcom/tencent/mm/opensdk/modelbase/BaseReq;", "onResp", "baseResp", "Lcom/tencent/mm/opensdk/modelbase/BaseResp;", "Companion", "app_release"})
public final class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    public static final Companion Companion = new Companion();
    private HashMap _$_findViewCache;

    @Metadata(mv = {1, 1, 15}, d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005"}, d2 = {"Lcom/tencent/qqmusiccall/wxapi/WXEntryActivity$Companion;", "", "()V", "TAG", "", "app_release"})
    public static final class Companion {
        private Companion() {
        }
    }

    private final WXAPI getApi() {
        return ModularContextKt.manager(this).getManager(SnsApiManager.class).getWxApi();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        try {
            AppLogger.logger.i("WXEntryActivity", "onCreate");
            super.onCreate(bundle);
            WXAPI api = getApi();
            Intent intent = getIntent();
            Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
            api.handleIntent(intent, this);
        } catch (Exception e) {
            AppLogger.logger.e("WXEntryActivity", "onCreate", (Throwable) e);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        try {
            AppLogger.logger.i("WXEntryActivity", "onNewIntent");
            super.onNewIntent(intent);
            setIntent(intent);
            WXAPI api = getApi();
            Intent currentIntent = getIntent();
            Intrinsics.checkExpressionValueIsNotNull(currentIntent, "getIntent()");
            api.handleIntent(currentIntent, this);
        } catch (Exception e) {
            AppLogger.logger.e("WXEntryActivity", "onNewIntent", (Throwable) e);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Intrinsics.checkParameterIsNotNull(baseReq, "baseReq");
        AppLogger.logger.i("WXEntryActivity", "[onReq] req=%s", baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Intrinsics.checkParameterIsNotNull(baseResp, "baseResp");
        try {
            AppLogger.logger.i("WXEntryActivity", "[onResp] resp=%s", baseResp);
            int type = baseResp.getType();
            if (type == 1) {
                WXAPI api = getApi();
                api.onAuthResponse((SendAuth.Resp) baseResp);
                finish();
            } else if (type == 2) {
                getApi().onResponse((SendMessageToWX.Resp) baseResp);
                finish();
            }
        } catch (Exception e) {
            AppLogger.logger.e("WXEntryActivity", "onResp", (Throwable) e);
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
