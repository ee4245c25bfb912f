package com.tencent.blackkey.backend.frameworks.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

/**
 * What a plugin runs against: the web view that sent the request and the activity hosting it.
 */
public class DefaultPluginRuntime {
    private final WebView view;
    private final Activity activity;

    public DefaultPluginRuntime(WebView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public final View getView() {
        return view;
    }

    public final IWebView getWebView() {
        return view instanceof IWebView ? (IWebView) view : null;
    }

    public final Activity getActivity() {
        return activity;
    }

    public final Context getContext() {
        return view != null ? view.getContext() : activity;
    }
}
