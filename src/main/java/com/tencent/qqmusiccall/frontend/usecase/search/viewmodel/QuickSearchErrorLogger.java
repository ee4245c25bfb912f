/*
 * Logs RxJava errors from quick search: accept casts the item to Throwable, and logError writes it
 * through the shared AppLogger with the message "quickSearch failed".
 */
package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import com.tencent.blackkey.log.AppLogger;

import io.reactivex.functions.Consumer;

final class QuickSearchErrorLogger<T> implements Consumer {
    public static final QuickSearchErrorLogger INSTANCE = new QuickSearchErrorLogger<>();

    @Override
    public void accept(Object o) {
        logError((Throwable) o);
    }

    public final void logError(Throwable th) {
        AppLogger.INSTANCE.error("", th, "quickSearch failed", new Object[0]);
    }
}
