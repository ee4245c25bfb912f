package com.tencent.qqmusic.gfe.hybridview;

import android.content.Context;

import com.tencent.qqmusic.gfe.common.ktx.PreCheckKt;
import com.tencent.blackkey.log.AppLogger;

import java.util.ArrayList;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

@Metadata(mv = {1, 1, 16}, d1 = {"\0>\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0010\u000b\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0007\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010!\u001a\u00020\u001c2\u0006\u0010\u0007\u001a\u00020\u0006J\u000f\u0010\b\u001a\u0004\u0018\u00010\u0006H\0\u00a2\u0006\u0002\b\"R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R/\u0010\u0007\u001a\u0004\u0018\u00010\u00062\b\u0010\u0005\u001a\u0004\u0018\u00010\u00068B@BX\u0082\u008e\u0002\u00a2\u0006\u0012\n\u0004\b\f\u0010\r\u001a\u0004\b\b\u0010\t\"\u0004\b\n\u0010\u000bR\u000e\u0010\u000e\u001a\u00020\u000fX\u0082\u000e\u00a2\u0006\u0002\n\0RS\u0010\u0013\u001a\u0016\u0012\u0004\u0012\u00020\u0011\u0018\u00010\u0010j\n\u0012\u0004\u0012\u00020\u0011\u0018\u0001`\u00122\u001a\u0010\u0005\u001a\u0016\u0012\u0004\u0012\u00020\u0011\u0018\u00010\u0010j\n\u0012\u0004\u0012\u00020\u0011\u0018\u0001`\u00128F@FX\u0086\u008e\u0002\u00a2\u0006\u0012\n\u0004\b\u0018\u0010\r\u001a\u0004\b\u0014\u0010\u0015\"\u0004\b\u0016\u0010\u0017R(\u0010\u0019\u001a\u0010\u0012\u0004\u0012\u00020\u001b\u0012\u0004\u0012\u00020\u001c\u0018\u00010\u001aX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001d\u0010\u001e\"\u0004\b\u001f\u0010 \u00a8\u0006#"}, d2 = {"Lcom/tencent/qqmusic/gfe/hybridview/GFEHybridViewHost;",
        "", "()V", "TAG", "", "<set-?>", "Landroid/content/Context;", "context", "getContext",
        "()Landroid/content/Context;", "setContext", "(Landroid/content/Context;)V", "context$delegate",
        "Lcom/tencent/qqmusic/gfe/common/ktx/FieldPreCheck;", "hasApplicationStart", "", "Ljava/util/ArrayList;",
        "Lcom/tencent/qqmusic/gfe/hybridview/api/OpenUrlInterceptor;", "Lkotlin/collections/ArrayList;",
        "openUrlInterceptors", "getOpenUrlInterceptors", "()Ljava/util/ArrayList;", "setOpenUrlInterceptors",
        "(Ljava/util/ArrayList;)V", "openUrlInterceptors$delegate", "postHippyPageStatisticsData", "Lkotlin/Function1;",
        "Lcom/tencent/qqmusic/gfe/hybridview/HippyPageStatisticsData;", "", "getPostHippyPageStatisticsData",
        "()Lkotlin/jvm/functions/Function1;", "setPostHippyPageStatisticsData", "(Lkotlin/jvm/functions/Function1;)V",
        "applicationStart", "getContext$hybrid_view_release", "hybrid-view_release"})
public final class GFEHybridViewHost {
    
    private static kotlin.jvm.functions.Function1<? super com.tencent.qqmusic.gfe.hybridview.HippyPageStatisticsData, kotlin.Unit> postHippyPageStatisticsData;
    private static volatile boolean hasApplicationStart = false;
    static final KProperty[] $$delegatedProperties = {
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(GFEHybridViewHost.class), "context", "getContext()Landroid/content/Context;")),
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(GFEHybridViewHost.class), "openUrlInterceptors", "getOpenUrlInterceptors()Ljava/util/ArrayList;"))};
    // Both delegates only accept access while the application has not been started
    private static final com.tencent.qqmusic.gfe.common.ktx.FieldPreCheck context$delegate = PreCheckKt.fieldPreCheck$default(null, null,
            (Function0) ApplicationNotStartedCheck.INSTANCE, 3, null);
    private static final com.tencent.qqmusic.gfe.common.ktx.FieldPreCheck openUrlInterceptors$delegate = PreCheckKt.fieldPreCheck$default(new ArrayList(), null,
            (Function0) OpenUrlNotStartedCheck.INSTANCE, 2, null);
    public static final com.tencent.qqmusic.gfe.hybridview.GFEHybridViewHost INSTANCE = new GFEHybridViewHost();
    
    @org.jetbrains.annotations.Nullable()
    public final kotlin.jvm.functions.Function1<com.tencent.qqmusic.gfe.hybridview.HippyPageStatisticsData, kotlin.Unit> getPostHippyPageStatisticsData() {
        return (Function1<HippyPageStatisticsData, Unit>) postHippyPageStatisticsData;
    }
    
    public final void setPostHippyPageStatisticsData(@org.jetbrains.annotations.Nullable()
    kotlin.jvm.functions.Function1<? super com.tencent.qqmusic.gfe.hybridview.HippyPageStatisticsData, kotlin.Unit> callback) {
        postHippyPageStatisticsData = callback;
    }
    
    public final void applicationStart(@org.jetbrains.annotations.NotNull()
    android.content.Context context) {
        if (hasApplicationStart) {
            AppLogger.e("GFEHybridViewHost", "[applicationStart] hasApplicationStart == true, skip. ");
            return;
        }
        AppLogger.i("GFEHybridViewHost", "[applicationStart]");
        setContext(context);
        hasApplicationStart = true;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final android.content.Context getContext$hybrid_view_release() {
        return getContext();
    }
    
    private final android.content.Context getContext() {
        return (Context) context$delegate.getValue(this, $$delegatedProperties[0]);
    }
    
    private final void setContext(android.content.Context context) {
        context$delegate.setValue(this, $$delegatedProperties[0], context);
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.util.ArrayList<com.tencent.qqmusic.gfe.hybridview.api.OpenUrlInterceptor> getOpenUrlInterceptors() {
        return (ArrayList) openUrlInterceptors$delegate.getValue(this, $$delegatedProperties[1]);
    }
    
    public final void setOpenUrlInterceptors(@org.jetbrains.annotations.Nullable()
    java.util.ArrayList<com.tencent.qqmusic.gfe.hybridview.api.OpenUrlInterceptor> interceptors) {
        openUrlInterceptors$delegate.setValue(this, $$delegatedProperties[1], interceptors);
    }
    
    private GFEHybridViewHost() {
        super();
    }

    public static final boolean isApplicationStarted(GFEHybridViewHost host) {
        return hasApplicationStart;
    }
}
