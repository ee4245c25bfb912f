/*
 * Pairs a WebViewPlugin subclass with its name; both final fields are set once by the constructor.
 */
package com.tencent.blackkey.backend.frameworks.jsbridge;

public class PluginDescriptor {

    public final Class<? extends WebViewPlugin> pluginClass;
    public final String pluginName;

    public PluginDescriptor(Class<? extends WebViewPlugin> pluginClass, String pluginName) {
        this.pluginClass = pluginClass;
        this.pluginName = pluginName;
    }
}
