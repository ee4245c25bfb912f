package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import com.tencent.blackkey.component.logging.Logger;

import io.reactivex.functions.Consumer;

final class QuickSearchErrorLogger<T> implements Consumer {
    public static final QuickSearchErrorLogger INSTANCE = new QuickSearchErrorLogger<>();

    @Override
    public void accept(Object o) {
        logError((Throwable) o);
    }

    public final void logError(Throwable th) {
        Logger.INSTANCE.error("", th, "quickSearch failed", new Object[0]);
    }
}
