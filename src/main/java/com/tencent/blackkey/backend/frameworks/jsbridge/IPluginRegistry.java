package com.tencent.blackkey.backend.frameworks.jsbridge;

import java.util.Map;

/**
 * The plugins behind one URL scheme: a page's request "scheme://host/plugin/method?args#callback"
 * goes to the plugin it names.
 */
public interface IPluginRegistry {
    String getSchema();

    boolean handleJsRequest(DefaultPluginRuntime runtime, String uri, boolean checkWebViewUrl);

    void handleEvent(DefaultPluginRuntime runtime, String uri, int event, Map<String, ?> data);

    void onUnregistered();

    default String getScheme() {
        return getSchema();
    }

    default boolean handleUri(DefaultPluginRuntime runtime, String uri, boolean checkWebViewUrl) {
        return handleJsRequest(runtime, uri, checkWebViewUrl);
    }

    default void release() {
        onUnregistered();
    }
}
