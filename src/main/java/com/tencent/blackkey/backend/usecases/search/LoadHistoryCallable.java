/*
 * Reads the current search history from the search manager and wraps it in a HistoryResponse;
 * GetSearchHistoryUseCase passes the one shared instance to Single.fromCallable.
 */
package com.tencent.blackkey.backend.usecases.search;

import com.tencent.blackkey.backend.frameworks.search.SearchManager;
import com.tencent.blackkey.platform.AppContext;

import java.util.concurrent.Callable;

/**
 * Reads the stored search history from the search manager.
 */
final class LoadHistoryCallable<V> implements Callable<GetSearchHistoryUseCase.HistoryResponse> {
    public static final LoadHistoryCallable INSTANCE = new LoadHistoryCallable();

    @Override
    public GetSearchHistoryUseCase.HistoryResponse call() {
        return loadHistory();
    }

    public final GetSearchHistoryUseCase.HistoryResponse loadHistory() {
        // The manager is looked up on each call, so the result shows the history as it is at
        // subscription time.
        return new GetSearchHistoryUseCase.HistoryResponse(
                AppContext.Companion.get().getManager(SearchManager.class).getSearchHistory());
    }
}
