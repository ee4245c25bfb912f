package com.tencent.blackkey.backend.frameworks.jsbridge;

import android.content.Context;

import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Metadata(mv = {1, 1, 16}, d1 = {"\u0000D\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0000\n\u0002\u0010\u000e\n\u0000\n\u0002\u0010\b\n\u0000\n\u0002\u0010$\n\u0000\n\u0002\u0010\u000b\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J,\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00112\u0014\u0010\u0012\u001a\u0010\u0012\u0004\u0012\u00020\u000f\u0012\u0004\u0012\u00020\u0001\u0018\u00010\u0013J\u001a\u0010\u0014\u001a\u00020\u00152\u0006\u0010\u000e\u001a\u00020\u000f2\b\b\u0002\u0010\u0016\u001a\u00020\u0015H\u0007J\u0006\u0010\u0017\u001a\u00020\rR\u0014\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\t0\bX\u0082\u0004\u00a2\u0006\u0002\n\u0000R\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\u0000\u001a\u0004\b\n\u0010\u000b\u00a8\u0006\u0018"}, d2 = {"Lcom/tencent/blackkey/backend/frameworks/jsbridge/WebViewPluginEngine;", "", "context", "Landroid/content/Context;", "runtime", "Lcom/tencent/blackkey/backend/frameworks/jsbridge/DefaultPluginRuntime;", "(Landroid/content/Context;Lcom/tencent/blackkey/backend/frameworks/jsbridge/DefaultPluginRuntime;)V", "pluginInfoList", "", "Lcom/tencent/blackkey/backend/frameworks/jsbridge/IPluginRegistry;", "getRuntime", "()Lcom/tencent/blackkey/backend/frameworks/jsbridge/DefaultPluginRuntime;", "handleEvent", "", "uri", "", "eventLoadStart", "", "data", "", "handleJsRequest", "", "checkWebViewUrl", "onDestroy", "webview_release"})
public final class WebViewPluginEngine {
    private final DefaultPluginRuntime runtime;
    private final List<IPluginRegistry> pluginInfoList;

    public WebViewPluginEngine(Context context, DefaultPluginRuntime runtime) {
        this.runtime = runtime;
        this.pluginInfoList = CollectionsKt.toMutableList(ModularContextKt.manager(context).getConfig(IJsBridgeConfig.class).getRegistries());
    }

    public final DefaultPluginRuntime getRuntime() {
        return this.runtime;
    }

    public static boolean handleJsRequest$default(WebViewPluginEngine engine, String uri, boolean checkWebViewUrl, int mask, Object marker) {
        if ((mask & 2) != 0) {
            checkWebViewUrl = true;
        }
        return engine.handleJsRequest(uri, checkWebViewUrl);
    }

    public final boolean handleJsRequest(String uri, boolean checkWebViewUrl) {
        for (IPluginRegistry plugin : this.pluginInfoList) {
            if (StringsKt.startsWith(uri, plugin.getScheme() + "://", false) && plugin.handleUri(this.runtime, uri, checkWebViewUrl)) {
                return true;
            }
        }
        // A uri in a registered scheme counts as handled even when no plugin accepted it
        for (IPluginRegistry plugin : this.pluginInfoList) {
            if (StringsKt.startsWith(uri, plugin.getScheme() + "://", false)) {
                return true;
            }
        }
        return false;
    }

    public final void onDestroy() {
        Iterator<IPluginRegistry> it = this.pluginInfoList.iterator();
        while (it.hasNext()) {
            IPluginRegistry element = it.next();
            element.release();
        }
        this.pluginInfoList.clear();
    }

    public final void handleEvent(String uri, int eventLoadStart, Map<String, ? extends Object> map) {
        IPluginRegistry plugin = null;
        for (IPluginRegistry candidate : this.pluginInfoList) {
            if (StringsKt.startsWith(uri, candidate.getScheme() + "://", false)) {
                plugin = candidate;
                break;
            }
        }
        if (plugin != null) {
            plugin.handleEvent(this.runtime, uri, eventLoadStart, map);
        }
    }

    public final boolean tryHandleUri(String url) {
        return handleJsRequest$default(this, url, false, 2, null);
    }
}
