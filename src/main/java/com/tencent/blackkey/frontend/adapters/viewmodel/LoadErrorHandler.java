package com.tencent.blackkey.frontend.adapters.viewmodel;

import com.tencent.blackkey.log.AppLogger;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\u0016\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0003\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001\"\b\b\0\u0010\u0002*\u00020\u00032\u000e\u0010\u0004\u001a\n \u0006*\u0004\u0018\u00010\u00050\u0005H\n\u00a2\u0006\u0002\b\u0007"}, d2 = {"<anonymous>", "", "T", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IListViewModel;", "it", "", "kotlin.jvm.PlatformType", "accept"})
final class LoadErrorHandler<T> implements io.reactivex.functions.Consumer {
    public static final LoadErrorHandler INSTANCE = new LoadErrorHandler<>();
    
    public final void logError(java.lang.Throwable it) {
        AppLogger.Companion.error("BkCellViewModel", it, "\u52a0\u8f7d\u9519\u8bef");
    }
    
    @java.lang.Override()
    public void accept(java.lang.Object error) {
        logError((java.lang.Throwable) error);
    }
    
    LoadErrorHandler() {
        super();
    }
}
