package com.tencent.blackkey.backend.usecases.search;

import com.tencent.blackkey.backend.frameworks.search.SearchManager;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.platform.AppContext;

import io.reactivex.Single;

/**
 * Clears the search history. The work happens only when the returned Single is subscribed.
 */
public final class ClearSearchHistory extends SingleUseCase<ClearSearchHistory.Request, ClearSearchHistory.Response> {

    public static final class Request implements RequestValue {
    }

    public static final class Response implements ResponseValue {
    }

    @Override
    protected Single<Response> execute(Request request) {
        return Single.fromCallable(() -> {
            AppContext.Companion.get().getManager(SearchManager.class).clearSearchHistory();
            return new Response();
        });
    }
}
