/*
 * Sets up and drives the network layer. init() builds the Cyclone environment from the app build
 * config, sets two gateway endpoints with no retries, and registers a fallback host. It then plugs
 * in the current-user, common-params, report and log adapters. request() wraps a NetworkRequest2
 * in a Single through RequestEmitter. fillLoginParams keeps the login fields in CommonParamPacker
 * in step with LoginManager. The two access$ bridges let CommonParamsControllerImpl and
 * LoginChangeConsumer call these private methods.
 */
package com.tencent.blackkey.backend.frameworks.network;

import android.content.Context;

import com.tencent.blackkey.backend.frameworks.login.LoginManager;
import com.tencent.blackkey.backend.frameworks.login.persistence.LoginType;
import com.tencent.blackkey.backend.frameworks.login.persistence.User;
import com.tencent.blackkey.backend.frameworks.network.report.ReportControllerImpl;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusic.module.common.CommonModule;
import com.tencent.qqmusicplayerprocess.network.NetworkRequest2;
import com.tencent.qqmusicplayerprocess.network.CommonResponse;
import com.tencent.qqmusicplayerprocess.network.param.CommonParamPacker;
import com.tencent.qqmusiccommon.appconfig.CgiUrl;
import com.lordaren.cyclone.CycloneHolder;
import com.lordaren.cyclone.builder.CycloneConfig;
import com.lordaren.cyclone.builder.CycloneEnvironment;
import com.lordaren.cyclone.domain.DomainSwitchItem;

import io.reactivex.Single;

import java.util.Map;

public final class NetworkManager2 {
    public static final NetworkManager2 INSTANCE = new NetworkManager2();
    /**
     * Set by the first init() and never reset, so init can succeed only once per process.
     */
    private static boolean initialized;

    private NetworkManager2() {
    }

    /**
     * Each login status event runs LoginChangeConsumer, which calls fillLoginParams again.
     */
    private final void subscribeLogin() {
        AppContext.Companion.getAppContext().getManager(LoginManager.class).getLoginStatusSubject().subscribe(LoginChangeConsumer.INSTANCE);
    }

    /**
     * 网络模块初始化
     */
    public final void init() {
        // A second call throws before any state is touched, so the Cyclone config is set up only
        // once.
        if (initialized) throw new IllegalStateException("already initiated!");
        initialized = true;

        // CommonModule gets the context before Cyclone is configured.
        CommonModule.setContext((Context) AppContext.Companion.getAppContext());
        CycloneEnvironment env = new CycloneEnvironment((Context) AppContext.Companion.getAppContext(),
                AppContext.Companion.getAppContext().getBuildConfig().getApplicationId(),
                AppContext.Companion.getAppContext().getBuildConfig().getSDK_VERSION_CODE(),
                AppContext.Companion.getAppContext().getBuildConfig().getServerVersion(),
                AppContext.Companion.getAppContext().getBuildConfig().getMAIN_APP_PKG_NAME().getId(),
                AppContext.Companion.getAppContext().getBuildConfig().getUserAgent(),
                AppContext.Companion.getAppContext().getBuildConfig().getGIT_COMMIT(), true, AppContext.Companion.getAppContext().getConfig().getUrlConfig().getEnvironment(), false, 512, null);

        CycloneHolder cycloneHolder = CycloneHolder.INSTANCE;
        // The environment is stored before the endpoints and adapters below are set on
        // CycloneHolder.
        cycloneHolder.setEnv(env);

        // Default Cgi Endpoints
        CycloneConfig config = CycloneHolder.config;
        // A retry count of 0 means the client layer makes no retries on this endpoint. The second
        // endpoint below is set the same way.
        CgiUrl main = new CgiUrl("api.service.example/cgi-bin/gateway.fcg", "api.service.example/cgi-bin/gateway.fcg").setRetryCount(0);
        config.musicuCgi = main;
        CgiUrl cgiUrl = new CgiUrl("api.service.example/cgi-bin/gateway.fcg", "api.service.example/cgi-bin/gateway.fcg").setRetryCount(0);
        config.musicsCgi = cgiUrl;

        Map map = CycloneHolder.config.domainSwitchMap;
        String host = "api.service.example";
        // Maps the main host to its fallback hosts and to a probe URL, so Cyclone can switch
        // domains for requests to that host.
        map.put(host, new DomainSwitchItem(host, "fallback.service.example", "fallback.service.example", null, "https://probe.service.example/connectiontest"));
        // Other Impls.
        cycloneHolder.setCurrent(new CycloneCurrentImpl());
        // These controllers are what Cyclone calls later. Their cold() and user() hooks fill the
        // common params.
        CycloneHolder.controllers.commonParams = new CommonParamsControllerImpl();
        CycloneHolder.controllers.report = new ReportControllerImpl();
        CycloneHolder.logger.setLogProxy(new LogProxyAdapter());
    }

    /**
     * 开始请求
     */
    public final Single<CommonResponse> request(NetworkRequest2 cgiRequest) {
        // Nothing is sent until the Single is subscribed, and each subscription sends the request
        // again.
        Single<CommonResponse> single = Single.create(new RequestEmitter(cgiRequest));
        return single;
    }

    private final void fillLoginParams() {
        CommonParamPacker commonParamPacker = CommonParamPacker.getInstance();
        LoginManager manager = AppContext.Companion.getAppContext().getManager(LoginManager.class);
        // When logged in, the user's fields are written. Otherwise every login field is removed
        // below.
        if (manager.isLoggedIn()) {
            User currentUser = manager.getCurrentUser();
            // A logged-in manager with no current user writes nothing and returns, so any params
            // already set stay as they are.
            if (currentUser != null) {
                commonParamPacker.putParam("musicid", currentUser.getUin(), false);
                // The login type is sent as its server value in string form. The expiry time is
                // sent as a decimal string.
                commonParamPacker.updateParam("tmeLoginType", String.valueOf(currentUser.getType().getServerValue()));
                commonParamPacker.updateParam("qq", currentUser.getUin());
                commonParamPacker.updateParam("authst", currentUser.getMusicKey());
                commonParamPacker.updateParam("access_token", currentUser.getAccessToken());
                commonParamPacker.updateParam("token_expiresAt", String.valueOf(currentUser.getMusicKeyExpiredTime()));
                // Only WeChat users get the wxopenid and wxrefresh_token fields. For other login
                // types, any earlier values of these fields are left as they were.
                if (currentUser.getType() == LoginType.WECHAT) {
                    commonParamPacker.updateParam("wxopenid", currentUser.getOpenId());
                    commonParamPacker.updateParam("wxrefresh_token", currentUser.getRefreshToken());
                }
            }
            return;
        }
        // This covers the same eight keys that the logged-in branch can set.
        commonParamPacker.removeParam("musicid");
        commonParamPacker.removeParam("tmeLoginType");
        commonParamPacker.removeParam("qq");
        commonParamPacker.removeParam("authst");
        commonParamPacker.removeParam("wxopenid");
        commonParamPacker.removeParam("wxrefresh_token");
        commonParamPacker.removeParam("access_token");
        commonParamPacker.removeParam("token_expiresAt");
    }

    public static final void access$fillLoginParams(NetworkManager2 networkManager2) {
        networkManager2.fillLoginParams();
    }

    public static final void access$subscribeLogin(NetworkManager2 networkManager2) {
        networkManager2.subscribeLogin();
    }
}
