package com.tencent.qqmusic.gfe.hybridview;

@kotlin.Metadata(mv = {1, 1, 16}, d1 = {"\0:\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0001\n\0\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&J \u0010\u0004\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH&J\b\u0010\u000b\u001a\u00020\u0003H&J8\u0010\f\u001a\u00020\u00032\u0006\u0010\r\u001a\u00020\b2\u0006\u0010\u000e\u001a\u00020\u000f2\u001e\u0010\u0010\u001a\u001a\u0012\u0010\u0012\u000e\u0012\u0004\u0012\u00020\u000f\u0012\u0004\u0012\u00020\u00130\u0012\u0012\u0004\u0012\u00020\u00030\u0011H&\u00a8\u0006\u0014"}, d2 = {"Lcom/tencent/qqmusic/gfe/hybridview/HybridViewCallback;",
        "", "onViewDisplay", "", "onViewError", "code", "", "message", "", "canReload", "", "onViewLoading", "postAPI",
        "method", "params", "Landroid/os/Bundle;", "callback", "Lkotlin/Function1;",
        "Lcom/tencent/qqmusic/gfe/common/usecase/UseCaseResult;", "", "hybrid-view_release"})
public abstract interface HybridViewCallback {
    
    public abstract void postAPI(@org.jetbrains.annotations.NotNull()
    java.lang.String method, @org.jetbrains.annotations.NotNull()
    android.os.Bundle params, @org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function1<? super com.tencent.qqmusic.gfe.common.usecase.UseCaseResult, kotlin.Unit> callback);
    
    public abstract void onViewLoading();
    
    public abstract void onViewDisplay();
    
    public abstract void onViewError(int code, @org.jetbrains.annotations.NotNull()
    java.lang.String message, boolean canReload);
}
