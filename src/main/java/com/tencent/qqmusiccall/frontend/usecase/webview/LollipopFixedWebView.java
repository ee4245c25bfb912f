package com.tencent.qqmusiccall.frontend.usecase.webview;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.webkit.WebView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A WebView whose context is rebuilt from an empty Configuration. Every constructor ends in the
 * four-argument one.
 */
public final class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(Context context, AttributeSet attributeSet) {
        // Mask 12 sets bits 4 and 8, so defStyleAttr and defStyleRes fall back to 0 and
        // attributeSet is kept.
        this(context, attributeSet, 0, 0, 12, null);
    }

    public LollipopFixedWebView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        // The WebView gets a context built from a default Configuration instead of the caller's one.
        super(context.createConfigurationContext(new Configuration()), attributeSet, defStyleAttr, defStyleRes);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    // Bits 2, 4 and 8 of the mask select the defaults for attributeSet, defStyleAttr and defStyleRes.
    public /* synthetic */ LollipopFixedWebView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }
}
