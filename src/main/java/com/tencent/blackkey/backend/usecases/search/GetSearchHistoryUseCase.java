/*
 * Use case that reads the stored search history. The request is empty, and execute hands the one
 * shared LoadHistoryCallable to a Single. On subscription, that callable wraps the manager's list
 * in a HistoryResponse.
 */
package com.tencent.blackkey.backend.usecases.search;

import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;

import io.reactivex.Single;

import java.util.List;

public final class GetSearchHistoryUseCase extends SingleUseCase<
        GetSearchHistoryUseCase.HistoryRequest,
        GetSearchHistoryUseCase.HistoryResponse> {

    public static final class HistoryRequest implements RequestValue {
    }

    public static final class HistoryResponse implements ResponseValue {
        private final List<String> history;

        public HistoryResponse(List<String> history) {
            this.history = history;
        }

        /**
         * Returns the list that was passed to the constructor, not a copy of it.
         */
        public final List<String> getHistory() {
            return history;
        }
    }

    @Override
    protected Single<HistoryResponse> execute(HistoryRequest request) {
        // The shared callable keeps no state of its own, so one instance serves every call, and
        // each subscription reads the history again.
        Single<HistoryResponse> single = Single
                .fromCallable(LoadHistoryCallable.INSTANCE);
        return single;
    }
}
