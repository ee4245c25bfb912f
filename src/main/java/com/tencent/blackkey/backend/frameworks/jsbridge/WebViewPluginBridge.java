package com.tencent.blackkey.backend.frameworks.jsbridge;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;
import com.tencent.blackkey.frontend.frameworks.webview.WebViewCallbacks;

import java.util.HashMap;

public class WebViewPluginBridge extends WebViewCallbacks {
    private final WebViewPluginEngine engine;

    public WebViewPluginBridge(WebView webView, WebViewPluginEngine engine) {
        super(webView);
        this.engine = engine;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        AppLogger.i("WebViewPluginBridge", "[onPageStarted] injectJavaScriptToWebView");
        injectJavaScript(view);
        // Injection runs first, so the script is in place before the plugin for this scheme sees
        // load start.
        engine.handleEvent(url, 0, null);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        AppLogger.i("WebViewPluginBridge", "[onPageFinished] injectJavaScriptToWebView");
        engine.handleEvent(url, 1, null);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        HashMap<String, Object> errorData = new HashMap<>();
        errorData.put("errorCode", errorCode);
        engine.handleEvent(failingUrl, 2, errorData);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Returning false leaves the alert to the WebView's default handling.
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // True cancels the navigation. The engine returns true for any uri whose scheme is
        // registered, even if no plugin accepts it, so bridge-scheme URLs never load as pages.
        return engine.tryHandleUri(url);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        String ping = "pingJsbridge://";
        String rawMsg = consoleMessage.message();
        // Mixed-content warnings are swallowed
        if (!TextUtils.isEmpty(rawMsg)
                && rawMsg.contains( "this content should also be loaded over HTTPS")) {
            return true;
        }
        // Answer the page's probe for the console channel
        if (TextUtils.equals(ping, rawMsg)) {
            IWebView webView = engine.getRuntime().getWebView();
            if (webView != null) {
                // The replace yields "javascript:window.CONSOLE_AVAILABLE=true;".
                webView.loadUrl("javascript:window.{ACTION}_AVAILABLE=true;".replace("{ACTION}", "CONSOLE"));
            }
            return true;
        }
        // Other console text is tried as a bridge uri; true keeps the message from default console
        // handling.
        return engine.tryHandleUri(rawMsg);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        String ping = "pingJsbridge://";
        // Answer the page's probe for the prompt channel
        if (TextUtils.equals(ping, defaultValue)) {
            IWebView webView = engine.getRuntime().getWebView();
            if (webView != null) {
                webView.loadUrl("javascript:window.{ACTION}_AVAILABLE=true;".replace("{ACTION}", "PROMPT"));
            }
            // Confirming completes the pending prompt() call in the page.
            result.confirm();
            return true;
        }
        if (engine.tryHandleUri(defaultValue)) {
            result.confirm();
            return true;
        }
        // Non-bridge prompts fall back to the WebView's default prompt handling.
        return false;
    }

    private void injectJavaScript(WebView webView) {
        ModularContextKt.manager(webView.getContext()).getConfig(IJsBridgeConfig.class).injectWebView(webView);
    }
}
