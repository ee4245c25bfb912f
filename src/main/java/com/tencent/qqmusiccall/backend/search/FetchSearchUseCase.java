package com.tencent.qqmusiccall.backend.search;

import com.google.gson.Gson;
import com.tencent.blackkey.backend.frameworks.network.RequestSingleKt;
import com.tencent.blackkey.backend.frameworks.search.SearchSession;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.qqmusiccall.frontend.usecase.search.common.SearchTypes;
import com.tencent.qqmusiccommon.cgi.request.JsonRequest;
import com.tencent.qqmusiccommon.cgi.request.MusicRequests;

import io.reactivex.Single;

/**
 * One page of search results for the session's query: the server filters by the query and
 * answers with the page, the next page's number (-1 at the end) and a correction where it has one.
 */
public final class FetchSearchUseCase extends SingleUseCase<FetchSearchUseCase.FetchSearchArgs, FetchSearchUseCase.SearchResponse> {
    public static final String MODULE = "call.search.SearchSvr";
    public static final String METHOD = "DoSearch";

    public static final class FetchSearchArgs implements RequestValue {
        private final SearchSession session;
        private final SearchTypes searchType;
        private final int page;
        private final int pageSize;

        public FetchSearchArgs(SearchSession session, SearchTypes searchType, int page, int pageSize) {
            this.session = session;
            this.searchType = searchType;
            this.page = page;
            this.pageSize = pageSize;
        }

        public final SearchSession getSession() {
            return session;
        }

        public final String getKeyword() {
            return session.getQuery();
        }
    }

    public static final class SearchResponse implements ResponseValue {
        private final com.tencent.blackkey.backend.usecases.search.entity.SearchResponse result;

        public SearchResponse(com.tencent.blackkey.backend.usecases.search.entity.SearchResponse result) {
            this.result = result;
        }

        public final com.tencent.blackkey.backend.usecases.search.entity.SearchResponse getResult() {
            return result;
        }
    }

    @Override
    protected Single<SearchResponse> execute(FetchSearchArgs args) {
        JsonRequest param = new JsonRequest()
                .addString("query", args.session.getQuery())
                .addString("searchid", args.session.getId())
                .putInt("search_type", args.searchType.ordinal())
                .putInt("page_num", args.page)
                .putInt("num_per_page", args.pageSize)
                .putInt("nqc_flag", args.session.getNeedCorrection() ? 0 : 1);
        return RequestSingleKt.requestSingle(MusicRequests.create(MODULE, METHOD, param).buildRequest())
                .map(it -> new SearchResponse(new Gson().fromJson(it.getItem(MODULE, METHOD).data,
                        com.tencent.blackkey.backend.usecases.search.entity.SearchResponse.class)));
    }
}
