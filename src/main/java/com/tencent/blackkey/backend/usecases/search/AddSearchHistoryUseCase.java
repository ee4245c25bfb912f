/*
 * Use case that adds a query to the search history. The request carries the query string, and
 * execute wraps it in AddHistoryCallable. The returned Single does the push only when subscribed,
 * then emits an empty response.
 */
package com.tencent.blackkey.backend.usecases.search;

import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;

import io.reactivex.Single;

public final class AddSearchHistoryUseCase extends SingleUseCase<
        AddSearchHistoryUseCase.AddHistoryRequest,
        AddSearchHistoryUseCase.AddHistoryResponse> {

    public static final class AddHistoryRequest implements RequestValue {
        private final String query;

        public AddHistoryRequest(String query) {
            this.query = query;
        }

        public final String getQuery() {
            return query;
        }
    }

    public static final class AddHistoryResponse implements ResponseValue {
    }

    @Override
    protected Single<AddHistoryResponse> execute(AddHistoryRequest request) {
        // fromCallable defers the work, and each subscription runs the callable again, so
        // subscribing twice records the query twice.
        Single<AddHistoryResponse> single = Single
                .fromCallable(new AddHistoryCallable(request));
        return single;
    }
}
