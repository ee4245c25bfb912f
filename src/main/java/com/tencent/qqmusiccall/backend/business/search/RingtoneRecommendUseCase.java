package com.tencent.qqmusiccall.backend.business.search;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tencent.blackkey.backend.frameworks.network.RequestSingleKt;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.qqmusiccall.backend.ringbusiness.RingCollectHolder;
import com.tencent.qqmusiccommon.cgi.request.JsonRequest;
import com.tencent.qqmusiccommon.cgi.request.MusicRequests;

import java.util.Collections;
import java.util.List;

import io.reactivex.Single;

/**
 * Ringtones recommended to the signed-in user from the songs they like; lastId is where the last batch
 * ended, so each call brings the next batch.
 */
public final class RingtoneRecommendUseCase extends SingleUseCase<RingtoneRecommendUseCase.Request, RingtoneRecommendUseCase.Response> {
    public static final String MODULE = "call.ringtone.RingtoneSvr";
    public static final String METHOD = "GetRecommendRing";

    public static final class Request implements RequestValue {
        private final long lastId;

        public Request(long lastId) {
            this.lastId = lastId;
        }
    }

    public static final class Response implements ResponseValue {
        @SerializedName("lastId")
        private long lastId;
        @SerializedName("list")
        private List<RingCollectHolder> rings;

        public final long getLastId() {
            return this.lastId;
        }

        public final List<RingCollectHolder> getRings() {
            return this.rings == null ? Collections.<RingCollectHolder>emptyList() : this.rings;
        }
    }

    @Override
    protected Single<Response> execute(Request request) {
        JsonRequest param = new JsonRequest().addLong("lastId", request.lastId);
        return RequestSingleKt.requestSingle(MusicRequests.create(MODULE, METHOD, param).buildRequest())
                .map(it -> new Gson().fromJson(it.getItem(MODULE, METHOD).data, Response.class));
    }
}
