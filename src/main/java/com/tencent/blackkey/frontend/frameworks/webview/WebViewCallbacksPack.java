package com.tencent.blackkey.frontend.frameworks.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * A web view's client and chrome client, handing each event to the listeners in the order added:
 * every listener hears a notice; a question (alert, prompt, url loading...) stops at the first
 * listener that handles it, else the web view's default answer stands.
 */
public final class WebViewCallbacksPack {
    private final List<WebViewCallbacks> listeners = new ArrayList<>();

    public final void addListeners(List<? extends WebViewCallbacks> callbacks) {
        listeners.addAll(callbacks);
    }

    public final void clear() {
        listeners.clear();
    }

    public final WebViewCallbacksPack applyTo(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                for (WebViewCallbacks it : new ArrayList<>(listeners)) {
                    it.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                for (WebViewCallbacks it : new ArrayList<>(listeners)) {
                    it.onPageFinished(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                for (WebViewCallbacks it : new ArrayList<>(listeners)) {
                    it.onReceivedError(view, errorCode, description, failingUrl);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                for (WebViewCallbacks it : new ArrayList<>(listeners)) {
                    it.onReceivedSslError(view, handler, error);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                for (WebViewCallbacks it : new ArrayList<>(listeners)) {
                    if (it.shouldOverrideUrlLoading(view, url)) {
                        return true;
                    }
                }
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                for (WebViewCallbacks it : new ArrayList<>(listeners)) {
                    it.onReceivedTitle(view, title);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                for (WebViewCallbacks it : new ArrayList<>(listeners)) {
                    if (it.onJsAlert(view, url, message, result)) {
                        return true;
                    }
                }
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                for (WebViewCallbacks it : new ArrayList<>(listeners)) {
                    if (it.onJsPrompt(view, url, message, defaultValue, result)) {
                        return true;
                    }
                }
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                for (WebViewCallbacks it : new ArrayList<>(listeners)) {
                    if (it.onConsoleMessage(consoleMessage)) {
                        return true;
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
                for (WebViewCallbacks it : new ArrayList<>(listeners)) {
                    if (it.onShowFileChooser(view, filePathCallback, params)) {
                        return true;
                    }
                }
                return false;
            }
        });
        return this;
    }
}
