package com.tencent.blackkey.frontend.adapters.viewmodel;

import com.tencent.blackkey.log.AppLogger;

import io.reactivex.functions.Consumer;

final class LoadErrorLogger<T> implements Consumer<Throwable> {
    /**
     * Single shared instance, passed as the error consumer in CellListViewModel.load.
     */
    public static final LoadErrorLogger LOAD_ERROR_LOGGER = new LoadErrorLogger();

    @Override
    public final void accept(Throwable th) {
        logError(th);
    }

    public final void logError(Throwable th) {
        // Logs the throwable with its tag; the error is not rethrown, so a failed load only leaves
        // a log entry.
        AppLogger.logger.logError("BkCellViewModel", th, "加载错误");
    }
}
