package com.tencent.qqmusiccall.backend.usecase.search;

import com.google.gson.Gson;
import com.tencent.blackkey.backend.frameworks.network.RequestSingleKt;
import com.tencent.blackkey.backend.frameworks.search.SearchSession;
import com.tencent.blackkey.backend.usecases.search.entity.SmartBoxResponse;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.qqmusiccall.frontend.usecase.search.common.SearchTypes;
import com.tencent.qqmusiccommon.cgi.request.JsonRequest;
import com.tencent.qqmusiccommon.cgi.request.MusicRequests;

import io.reactivex.Single;

/**
 * The smart-match suggestions for what the user has typed so far (the session's query).
 */
public final class FetchSearchSmartMatch extends SingleUseCase<FetchSearchSmartMatch.FetchSearchSmartMatchArgs, FetchSearchSmartMatch.Response> {
    public static final String MODULE = "call.search.SearchSvr";
    public static final String METHOD = "SmartBox";

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** Suggestions are names of songs and ringtones: the video ringtone tab has none. */
        public final boolean isApplicable(SearchTypes searchType) {
            return searchType == SearchTypes.TYPE_SONG || searchType == SearchTypes.TYPE_RING;
        }
    }

    public static final class FetchSearchSmartMatchArgs implements RequestValue {
        private final SearchSession session;
        private final int num;
        private final SearchTypes searchType;

        public FetchSearchSmartMatchArgs(SearchSession session, int num, SearchTypes searchType) {
            this.session = session;
            this.num = num;
            this.searchType = searchType;
        }
    }

    public static final class Response implements ResponseValue {
        private final SmartBoxResponse body;

        public Response(SmartBoxResponse body) {
            this.body = body;
        }

        public final SmartBoxResponse getBody() {
            return body;
        }

        public final SmartBoxResponse getResult() {
            return body;
        }
    }

    @Override
    protected Single<Response> execute(FetchSearchSmartMatchArgs args) {
        JsonRequest param = new JsonRequest()
                .addString("query", args.session.getQuery())
                .addString("search_id", args.session.getId())
                .putInt("search_type", args.searchType.ordinal())
                .putInt("num", args.num);
        return RequestSingleKt.requestSingle(MusicRequests.create(MODULE, METHOD, param).buildRequest())
                .map(it -> new Response(new Gson().fromJson(it.getItem(MODULE, METHOD).data, SmartBoxResponse.class)));
    }
}
