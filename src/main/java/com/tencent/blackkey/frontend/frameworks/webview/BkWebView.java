package com.tencent.blackkey.frontend.frameworks.webview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.Observable;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import com.tencent.blackkey.backend.frameworks.jsbridge.IWebView;
import com.tencent.blackkey.backend.frameworks.jsbridge.PluginRuntime;
import com.tencent.blackkey.backend.frameworks.jsbridge.WebViewPluginBridge;
import com.tencent.blackkey.backend.frameworks.jsbridge.WebViewPluginEngine;
import com.tencent.blackkey.frontend.utils.ViewContextKt;
import com.tencent.tme.platform.webview.R;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * 封装获取网页 Title 功能。
 * 自动装载 JsBridge 插件引擎。
 * 自动拦截 SSL Error。
 * 获取网页加载状态，只获取网页加载结束回调。
 */
@Metadata(mv = {1, 1, 16}, d1 = "\0n\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\f\b\u0016\u0018\u00002\u00020\u00012\u00020\u0002:\u0003./0B/\b\u0007\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\n\b\u0002\u0010\u0005\u001a\u0004\u0018\u00010\u0006\u0012\b\b\u0002\u0010\u0007\u001a\u00020\b\u0012\b\b\u0002\u0010\t\u001a\u00020\b\u00a2\u0006\u0002\u0010\nJ\u0006\u0010 \u001a\u00020!J\u0006\u0010\"\u001a\u00020!J\u000e\u0010#\u001a\b\u0012\u0004\u0012\u00020%0$H\u0002J\u001a\u0010&\u001a\u00020!2\b\u0010\u0005\u001a\u0004\u0018\u00010\u00062\u0006\u0010'\u001a\u00020\bH\u0002J\b\u0010(\u001a\u00020!H\u0002J\b\u0010)\u001a\u00020!H\u0002J\u001a\u0010*\u001a\u00020!2\b\u0010\u0005\u001a\u0004\u0018\u00010\u00062\u0006\u0010'\u001a\u00020\bH\u0002J\b\u0010+\u001a\u00020!H\u0014J\b\u0010,\u001a\u00020!H\u0014J\b\u0010-\u001a\u00020!H\u0002R\u000e\u0010\u000b\u001a\u00020\fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u000eX\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0011\u001a\u00020\u0012X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0013\u001a\u00020\u0014X\u0082.\u00a2\u0006\u0002\n\0R\u0017\u0010\u0015\u001a\b\u0012\u0004\u0012\u00020\u00170\u00168F\u00a2\u0006\u0006\u001a\u0004\b\u0018\u0010\u0019R\u0014\u0010\u001a\u001a\b\u0012\u0004\u0012\u00020\u00170\u001bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0017\u0010\u001c\u001a\b\u0012\u0004\u0012\u00020\u001d0\u00168F\u00a2\u0006\u0006\u001a\u0004\b\u001e\u0010\u0019R\u0014\u0010\u001f\u001a\b\u0012\u0004\u0012\u00020\u001d0\u001bX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u00061", d2 = {"Lcom/tencent/blackkey/frontend/frameworks/webview/BkWebView;", "Landroid/webkit/WebView;", "Lcom/tencent/blackkey/backend/frameworks/jsbridge/IWebView;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "defStyleRes", "(Landroid/content/Context;Landroid/util/AttributeSet;II)V", "activity", "Landroidx/appcompat/app/AppCompatActivity;", "mCallback", "Lcom/tencent/blackkey/frontend/frameworks/webview/WebViewCallbacksPack;", "mIsAutoInit", "", "mPluginEngine", "Lcom/tencent/blackkey/backend/frameworks/jsbridge/WebViewPluginEngine;", "mRuntime", "Lcom/tencent/blackkey/backend/frameworks/jsbridge/DefaultPluginRuntime;", "sourceEvent", "Lio/reactivex/Observable;", "Lcom/tencent/blackkey/frontend/frameworks/webview/BkWebView$LoadFinishedEvent;", "getSourceEvent", "()Lio/reactivex/Observable;", "subject", "Lio/reactivex/subjects/Subject;", "title", "", "getTitle", "titleSubject", "attachPlugin", "", "destroyPlugin", "getCallbacks", "", "Lcom/tencent/blackkey/frontend/frameworks/webview/WebViewCallbacks;", "init", "defStyle", "initPlugin", "link", "loadAttrs", "onAttachedToWindow", "onDetachedFromWindow", "setBackgroundTransparent", "LoadFinishedEvent", "LoadStateCallback", "WebViewDocumentCallback", "webview_release"})
public class BkWebView extends WebView implements IWebView {
    private boolean mIsAutoInit;
    private PluginRuntime mRuntime;
    private WebViewPluginEngine mPluginEngine;
    private WebViewCallbackDispatcher mCallback;
    private final AppCompatActivity activity;
    private final Subject<String> titleSubject = (Subject) PublishSubject.create();
    private final Subject<LoadFinishedEvent> sourceSubject = (Subject) PublishSubject.create();

    public BkWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }


    public final Observable<String> getTitleObservable() {
        return (Observable) this.titleSubject;
    }

    public final Observable<LoadFinishedEvent> getSourceEvent() {
        return (Observable) this.sourceSubject;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.mIsAutoInit) {
            this.attachPlugin();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.mIsAutoInit) {
            this.destroyPlugin();
        }

    }

    private final void init(AttributeSet attrs, int defStyleAttr) {
        this.loadAttrs(attrs, defStyleAttr);
        this.setBackgroundTransparent();
    }

    private final void loadAttrs(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, R.styleable.BkWebView, defStyleAttr, 0);
        this.mIsAutoInit = a.getBoolean(R.styleable.BkWebView_autoInit, true);
        a.recycle();
    }

    private final void setBackgroundTransparent() {
        this.setBackgroundColor(0);
        Drawable background = this.getBackground();
        if (background != null) {
            background.setAlpha(0);
        }

    }

    public final void attachPlugin() {
        this.initPlugin();
        this.link();
    }

    public final void destroyPlugin() {
        this.mPluginEngine.onDestroy();
        this.mCallback.clear();
    }

    private final void initPlugin() {
        this.mRuntime = new PluginRuntime((WebView) this, null, (Activity) this.activity);
        Context context = this.getContext();
        this.mPluginEngine = new WebViewPluginEngine(context, this.mRuntime);
    }

    private final void link() {
        WebViewCallbackDispatcher dispatcher = new WebViewCallbackDispatcher();
        dispatcher.addCallbacks(this.getCallbacks());
        this.mCallback = dispatcher.applyTo((WebView) this);
    }

    private final List<WebViewCallbacks> getCallbacks() {
        return CollectionsKt.listOf(
                new WebViewCallbacks[]{new SslErrorHandleCallbacks((WebView) this), new SysPickImageCallbacks((WebView) this),
                                (WebViewCallbacks) (new WebViewPluginBridge((WebView) this, this.mPluginEngine)), (WebViewCallbacks) (new TitleCallback((WebView) this)), (WebViewCallbacks) (new LoadFinishedCallback((WebView) this))});
    }

    public BkWebView(Context context) {
        this(context, null, 0, 0, 14, null);
    }

    public BkWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0, 12, null);
    }

    public BkWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0, 8, null);
    }

    public BkWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // 以空的 Configuration 创建 Context
        super(context.createConfigurationContext(new Configuration()), attrs, defStyleAttr, defStyleRes);
        AppCompatActivity activity = ViewContextKt.findActivity(context);
        if (activity == null) {
            Intrinsics.throwNpe();
        }

        this.activity = activity;
        this.mIsAutoInit = true;
        this.init(attrs, defStyleAttr);
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003", d2 = {"Lcom/tencent/blackkey/frontend/frameworks/webview/BkWebView$LoadFinishedEvent;", "", "()V", "webview_release"})
    public static final class LoadFinishedEvent {
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u0086\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u001a\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\u00032\b\u0010\b\u001a\u0004\u0018\u00010\tH\u0016\u00a8\u0006\n", d2 = {"Lcom/tencent/blackkey/frontend/frameworks/webview/BkWebView$LoadStateCallback;", "Lcom/tencent/blackkey/frontend/frameworks/webview/WebViewCallbacks;", "host", "Landroid/webkit/WebView;", "(Lcom/tencent/blackkey/frontend/frameworks/webview/BkWebView;Landroid/webkit/WebView;)V", "onPageFinished", "", "view", "url", "", "webview_release"})
    public final class LoadFinishedCallback extends WebViewCallbacks {
        @Override
        public void onPageFinished(WebView view, String url) {
            BkWebView.this.sourceSubject.onNext(new LoadFinishedEvent());
        }

        public LoadFinishedCallback(WebView host) {
            super(host);
        }
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u0086\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u001a\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\u00032\b\u0010\b\u001a\u0004\u0018\u00010\tH\u0016\u00a8\u0006\n", d2 = {"Lcom/tencent/blackkey/frontend/frameworks/webview/BkWebView$WebViewDocumentCallback;", "Lcom/tencent/blackkey/frontend/frameworks/webview/WebViewCallbacks;", "host", "Landroid/webkit/WebView;", "(Lcom/tencent/blackkey/frontend/frameworks/webview/BkWebView;Landroid/webkit/WebView;)V", "onReceivedTitle", "", "view", "title", "", "webview_release"})
    public final class TitleCallback extends WebViewCallbacks {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            BkWebView.this.titleSubject.onNext(title != null ? title : "");
        }

        public TitleCallback(WebView host) {
            super(host);
        }
    }
}
