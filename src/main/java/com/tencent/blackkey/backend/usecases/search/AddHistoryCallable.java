/*
 * Pushes one request's query into the search manager's history, then returns an empty response;
 * the use case runs it from a Single when that Single is subscribed.
 */
package com.tencent.blackkey.backend.usecases.search;

import com.tencent.blackkey.backend.frameworks.search.SearchManager;
import com.tencent.blackkey.platform.AppContext;

import java.util.concurrent.Callable;

/**
 * Records the request's query in the search history.
 */
final class AddHistoryCallable implements Callable<AddSearchHistoryUseCase.AddHistoryResponse> {
    final AddSearchHistoryUseCase.AddHistoryRequest request;

    @Override
    public AddSearchHistoryUseCase.AddHistoryResponse call() {
        return addToHistory();
    }

    public final AddSearchHistoryUseCase.AddHistoryResponse addToHistory() {
        // The manager is looked up on every call, not at construction, and an exception thrown
        // here reaches the Single as an error.
        AppContext.Companion.get().getManager(SearchManager.class)
                .pushSearchHistory(request.getQuery());
        return new AddSearchHistoryUseCase.AddHistoryResponse();
    }

    AddHistoryCallable(AddSearchHistoryUseCase.AddHistoryRequest addHistoryRequest) {
        this.request = addHistoryRequest;
    }
}
