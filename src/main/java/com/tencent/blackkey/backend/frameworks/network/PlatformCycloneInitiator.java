package com.tencent.blackkey.backend.frameworks.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.blackkey.backend.frameworks.login.LoginManager;
import com.tencent.blackkey.backend.frameworks.login.LoginState;
import com.tencent.blackkey.backend.frameworks.login.persistence.User;
import com.tencent.blackkey.common.json.DeviceInfo;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusicplayerprocess.network.param.CommonParamPacker;
import com.app.cyclone.Cyclone;
import com.lordaren.cyclone.builder.CycloneCurrent;
import com.lordaren.cyclone.builder.CycloneEnvironment;
import com.lordaren.cyclone.builder.controller.CommonParamsController;

import io.reactivex.functions.Consumer;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0018\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0016J\b\u0010\t\u001a\u00020\u0004H\u0002J\b\u0010\n\u001a\u00020\u0004H\u0002\u00a8\u0006\u000b", d2 = {"Lcom/tencent/blackkey/backend/frameworks/network/PlatformCycloneInitiator;",
        "Lcom/tencent/blackkey/backend/frameworks/network/CycloneInitiator;", "()V", "init", "", "context",
        "Landroid/content/Context;", "cyclone", "Lcom/lordaren/cyclone/Cyclone;", "updateUserParam", "watchUserParams",
        "platform_release"})
public final class PlatformCycloneInitiator implements CycloneInitiator {
    @Override
    public void init(Context context, Cyclone cyclone) throws PackageManager.NameNotFoundException {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(cyclone, "cyclone");
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        Bundle bundle = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
        int traceIdPrefix = bundle.getInt("platform_trace_id_prefix");
        if (traceIdPrefix == 0) {
            throw new IllegalStateException("'" + "platform_trace_id_prefix" + "' must be set in 'AndroidManifest.xml'");
        }
        AppContext app = AppContext.Companion.getInstance();
        cyclone.setEnv(new CycloneEnvironment(context, traceIdPrefix, app.getEnv().getVersionNumber(), app.getEnv().getVersionName(), String.valueOf(bundle.get("platform_channel")), app.getEnv().getUserAgent(), app.getEnv().isDebug(), app.getProcessInfo().isMainProcess(), app.getStorageConfig().getLogDir().file().getPath(), DeviceInfo.OemBrand.Xiaomi == DeviceInfo.INSTANCE.getRomType()));
        cyclone.setCurrent((CycloneCurrent) new CycloneCurrentParams());
        Cyclone.controller.commonParams = (CommonParamsController) new CommonParamsController() {
            @Override
            public boolean hot() {
                return CommonParamsController.DefaultImpls.hot(this);
            }

            @Override
            public void updateParam(String key, String value) {
                Intrinsics.checkParameterIsNotNull(key, "key");
                CommonParamsController.DefaultImpls.updateParam(this, key, value);
            }

            @Override
            public boolean cold() {
                CommonParamPacker.getInstance().updateParam("tmeAppID", AppContext.Companion.getInstance().getEnv().getTmeAppId());
                return true;
            }

            @Override
            public boolean user() {
                updateUserParam();
                return true;
            }

            @Override
            public boolean session() {
                return true;
            }
        };
        watchUserParams();
    }

    // Refreshes the user parameters whenever the login state changes.
    private final void watchUserParams() {
        AppContext.Companion.getInstance().getManager2(LoginManager.class).observeLoginState().subscribe((Consumer) new Consumer() {
            @Override
            public void accept(Object o) {
                onLoginStateChanged((LoginState) o);
            }

            public final void onLoginStateChanged(LoginState loginState) {
                updateUserParam();
            }
        });
    }

    private final void updateUserParam() {
        CommonParamPacker packer = CommonParamPacker.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(packer, "CommonParamPacker.get()");
        LoginManager loginManager = AppContext.Companion.getInstance().getManager2(LoginManager.class);
        if (loginManager.getUser() != null) {
            User currentUser = loginManager.getCurrentUser();
            if (currentUser != null) {
                packer.putParam("musicid", currentUser.getUin(), false);
                packer.updateParam("tmeLoginType", String.valueOf(currentUser.getType().getServerValue()));
                packer.updateParam("qq", currentUser.getUin());
                packer.updateParam("authst", currentUser.getMusicKey());
                packer.updateParam("access_token", currentUser.getAccessToken());
                packer.updateParam("token_expiresAt", String.valueOf(currentUser.getAccessTokenExpiredTime()));
                packer.updateParam("open_id", currentUser.getOpenId());
                packer.updateParam("refresh_token", currentUser.getRefreshToken());
                switch (currentUser.getType()) {
                    case WECHAT:
                        packer.updateParam("wxopenid", currentUser.getOpenId());
                        packer.updateParam("wxrefresh_token", currentUser.getRefreshToken());
                        break;
                    case QQ:
                        packer.updateParam("psrf_qqopenid", currentUser.getOpenId());
                        packer.updateParam("psrf_qqrefresh_token", currentUser.getRefreshToken());
                        break;
                    default:
                        break;
                }
            }
        } else {
            packer.removeParam("musicid");
            packer.removeParam("tmeLoginType");
            packer.removeParam("qq");
            packer.removeParam("authst");
            packer.removeParam("wxopenid");
            packer.removeParam("wxrefresh_token");
            packer.removeParam("access_token");
            packer.removeParam("token_expiresAt");
            packer.removeParam("open_id");
            packer.removeParam("refresh_token");
            packer.removeParam("psrf_qqopenid");
            packer.removeParam("psrf_qqrefresh_token");
        }
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u001b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\b\u0002*\u0001\0\b\n\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016J\b\u0010\u0004\u001a\u00020\u0003H\u0016J\u000f\u0010\u0005\u001a\u0004\u0018\u00010\u0003H\u0016\u00a2\u0006\u0002\u0010\u0006J\b\u0010\u0007\u001a\u00020\u0003H\u0016J\b\u0010\b\u001a\u00020\tH\u0016J\b\u0010\n\u001a\u00020\tH\u0016\u00a8\u0006\u000b", d2 = {"com/tencent/blackkey/backend/frameworks/network/PlatformCycloneInitiator$init$2",
            "Lcom/lordaren/cyclone/builder/CycloneCurrent;", "checkAppForeground", "", "forceCloseHttps", "forceUseIpv6",
            "()Ljava/lang/Boolean;", "showCgiKey", "uid", "", "uin", "platform_release"})
    public static final class CycloneCurrentParams implements CycloneCurrent {
        CycloneCurrentParams() {
        }

        @Override
        public String uid() {
            return AppContext.Companion.getInstance().getManager2(LoginManager.class).getUid();
        }

        @Override
        public String uin() {
            return "";
        }

        @Override
        public boolean useWns() {
            return false;
        }

        @Override
        public boolean showCgiKey() {
            return false;
        }

        @Override
        public boolean checkAppForeground() {
            return false;
        }

        @Override
        public Boolean forceUseIpv6() {
            return null;
        }

        @Override
        public boolean forceCloseHttps() {
            return false;
        }
    }
}
