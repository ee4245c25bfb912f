package com.tencent.qqmusiccall.backend.adapters.jsbridge.plugins;

import com.tencent.blackkey.backend.frameworks.jsbridge.ActionWebViewPlugin;
import com.tencent.blackkey.backend.frameworks.jsbridge.DefaultPluginRuntime;

import kotlin.jvm.functions.Function0;

import java.util.Collections;
import java.util.Map;

/**
 * The app's own plugin (written from OpenNative, its action, as UserPlugin holds its own): "openNative"
 * opens the native page the page names.
 */
public final class AppPlugin extends ActionWebViewPlugin {
    private static Map<String, Function0<ActionWebViewPlugin.IAction>> createActions() {
        return Collections.singletonMap("openNative", OpenNative::new);
    }

    public AppPlugin(DefaultPluginRuntime runtime) {
        super(runtime, createActions());
    }
}
