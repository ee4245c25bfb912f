package com.tencent.blackkey.backend.frameworks.jsbridge;

import android.net.http.SslError;
import android.webkit.WebView;

import com.tencent.blackkey.common.frameworks.moduler.ManagerCreator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * The JS bridge of the app's web views: its plugin registries, who may call them, the script
 * injected into each page and how results are handed back to the page.
 */
@ManagerCreator(implementation = DefaultJsBridgeConfig.class)
public interface IJsBridgeConfig {
    List<IPluginRegistry> getPlugins();

    IAuthorizeConfig getAuthConfig();

    void notifyPluginError(WebViewPlugin plugin, Throwable e, String callback);

    void onSslError(SslError sslError, Function1<? super Boolean, Unit> callback);

    void injectWebView(WebView view);

    void callback(WebView view, String function, String params);

    default List<IPluginRegistry> getRegistries() {
        return getPlugins();
    }
}
