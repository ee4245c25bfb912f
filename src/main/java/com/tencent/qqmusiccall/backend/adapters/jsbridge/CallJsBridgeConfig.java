package com.tencent.qqmusiccall.backend.adapters.jsbridge;

import com.tencent.blackkey.backend.frameworks.feedback.AiseeApiManager;
import com.tencent.blackkey.backend.frameworks.feedback.adapter.FeedbackPluginRegistry;
import com.tencent.blackkey.backend.frameworks.jsbridge.DefaultJsBridgeConfig;
import com.tencent.blackkey.backend.frameworks.jsbridge.IPluginRegistry;
import com.tencent.blackkey.backend.frameworks.jsbridge.PlatformJsPluginRegistry;
import com.tencent.blackkey.backend.frameworks.jsbridge.PluginDescriptor;
import com.tencent.blackkey.backend.usecases.jsbridge.plugin.UserPlugin;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.backend.adapters.jsbridge.plugins.AppPlugin;

import java.util.Arrays;
import java.util.List;

/**
 * The app's JS bridge config (written from its callers, the web views' plugin engines): a page's
 * "blackkey://qq.com/<plugin>/<method>?p=<args>#<callback>" (the inject script's form) reaches the user
 * plugin or the app's own; the feedback page's "aisee://" links go to the feedback manager. Each web view's
 * engine gets registries of its own, as it releases them with the view.
 */
public class CallJsBridgeConfig extends DefaultJsBridgeConfig {
    @Override
    public List<IPluginRegistry> getPlugins() {
        List<PluginDescriptor> plugins = Arrays.asList(new PluginDescriptor(UserPlugin.class, "user"),
                new PluginDescriptor(AppPlugin.class, "app"));
        return Arrays.asList(new PlatformJsPluginRegistry(plugins, "blackkey", "qq.com"),
                new FeedbackPluginRegistry(AppContext.Companion.getInstance().getManager(AiseeApiManager.class)));
    }
}
