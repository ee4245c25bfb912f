package com.tencent.blackkey.frontend.frameworks.webview;

import android.content.Context;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.tencent.blackkey.backend.frameworks.jsbridge.IJsBridgeConfig;
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Arrays;

/**
 * 拦截 SSL Error，并记住用户是否允许继续加载。
 */
@Metadata(mv = {1, 1, 16}, d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J \u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\u00032\u0006\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u0010H\u0016R\u0012\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0004\n\u0002\u0010\u0007R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\t\u00a8\u0006\u0011", d2 = {"Lcom/tencent/blackkey/frontend/frameworks/webview/SSLErrorHandleCallbacks;", "Lcom/tencent/blackkey/frontend/frameworks/webview/WebViewCallbacks;", "host", "Landroid/webkit/WebView;", "(Landroid/webkit/WebView;)V", "hasUserAllowedProceed", "", "Ljava/lang/Boolean;", "getHost", "()Landroid/webkit/WebView;", "onReceivedSslError", "", "webView", "sslErrorHandler", "Landroid/webkit/SslErrorHandler;", "sslError", "Landroid/net/http/SslError;", "webview_release"})
public final class SslErrorHandleCallbacks extends WebViewCallbacks {
    private volatile Boolean hasUserAllowedProceed;
    private volatile SslError decidedSslError;
    private final WebView host;

    public SslErrorHandleCallbacks(WebView host) {
        super(host);
        this.host = host;
    }

    @Override
    public void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandler, final SslError sslError) {
        Boolean allowed = this.hasUserAllowedProceed;
        if (allowed != null && isSameSslError(this.decidedSslError, sslError)) {
            boolean proceed = allowed.booleanValue();
            if (proceed) {
                sslErrorHandler.proceed();
            } else if (!proceed) {
                sslErrorHandler.cancel();
            }

        } else {
            Context context = webView.getContext();
            ModularContextKt.manager(context).getConfig(IJsBridgeConfig.class).onSslError(sslError, (Function1) (new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean allowProceed) {
                    onResult(allowProceed);
                    return Unit.INSTANCE;
                }

                public final void onResult(boolean allowProceed) {
                    SslErrorHandleCallbacks.this.decidedSslError = sslError;
                    SslErrorHandleCallbacks.this.hasUserAllowedProceed = allowProceed;
                    if (allowProceed) {
                        sslErrorHandler.proceed();
                    } else {
                        sslErrorHandler.cancel();
                    }

                }
            }));
        }
    }

    private static boolean isSameSslError(SslError decided, SslError current) {
        if (decided == null || current == null) {
            return false;
        }
        if (decided.getPrimaryError() != current.getPrimaryError()) {
            return false;
        }
        String decidedUrl = decided.getUrl();
        String currentUrl = current.getUrl();
        String decidedHost = decidedUrl == null ? null : Uri.parse(decidedUrl).getHost();
        String currentHost = currentUrl == null ? null : Uri.parse(currentUrl).getHost();
        if (decidedHost == null || !decidedHost.equalsIgnoreCase(currentHost)) {
            return false;
        }
        SslCertificate decidedCert = decided.getCertificate();
        SslCertificate currentCert = current.getCertificate();
        if (decidedCert == null || currentCert == null) {
            return false;
        }
        return isSameCertificate(decidedCert, currentCert);
    }

    private static boolean isSameCertificate(SslCertificate decided, SslCertificate current) {
        Bundle decidedState = SslCertificate.saveState(decided);
        Bundle currentState = SslCertificate.saveState(current);
        if (decidedState == null || currentState == null || !decidedState.keySet().equals(currentState.keySet())) {
            return false;
        }
        boolean hasEncoded = false;
        for (String key : decidedState.keySet()) {
            Object a = decidedState.get(key);
            Object b = currentState.get(key);
            if (a instanceof byte[] && b instanceof byte[]) {
                if (!Arrays.equals((byte[]) a, (byte[]) b)) {
                    return false;
                }
                hasEncoded = true;
            } else if (a == null ? b != null : !a.equals(b)) {
                return false;
            }
        }
        return hasEncoded;
    }
}
