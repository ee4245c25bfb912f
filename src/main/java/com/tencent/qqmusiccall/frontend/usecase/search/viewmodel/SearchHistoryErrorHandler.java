/*
 * An RxJava error consumer for search history loading. Its shared instance only logs the
 * Throwable, with an empty tag and a fixed message, and shows nothing to the user.
 */
package com.tencent.qqmusiccall.frontend.usecase.search.viewmodel;

import com.tencent.blackkey.log.AppLogger;

import io.reactivex.functions.Consumer;

final class SearchHistoryErrorHandler<T> implements Consumer<Throwable> {
    public static final SearchHistoryErrorHandler instance = new SearchHistoryErrorHandler();

    SearchHistoryErrorHandler() {
    }

    @Override
    public final void accept(Throwable it) {
        logError(it);
    }

    public final void logError(Throwable it) {
        AppLogger.INSTANCE.error("", it, "searchHistory failed", new Object[0]);
    }
}
