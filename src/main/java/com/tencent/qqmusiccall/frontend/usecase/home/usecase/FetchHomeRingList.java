package com.tencent.qqmusiccall.frontend.usecase.home.usecase;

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
 * One page of a home category's ringtones, each with its counts.
 */
public final class FetchHomeRingList extends SingleUseCase<FetchHomeRingList.Request, FetchHomeRingList.Response> {
    public static final String MODULE = "call.ringtone.RingtoneSvr";
    public static final String METHOD = "GetHomeRingList";

    public static class Request implements RequestValue {
        private final int page;
        private final int num;
        private final int category;
        private final long timestamp;
        // 0: the song-list entrance of the category comes with the first page
        private final int mergeMode;

        public Request(int page, int num, int category, long timestamp, int mergeMode) {
            this.page = page;
            this.num = num;
            this.category = category;
            this.timestamp = timestamp;
            this.mergeMode = mergeMode;
        }

        public Request(int page, int num, int category, long timestamp) {
            this(page, num, category, timestamp, 0);
        }

        public final int getPage() {
            return this.page;
        }

        public final int getCategory() {
            return this.category;
        }

        public final int getMergeMode() {
            return this.mergeMode;
        }
    }

    public static final class Response implements ResponseValue, com.tencent.qqmusiccall.frontend.list.IPageResp {
        @SerializedName("list")
        private List<RingCollectHolder> rings;
        @SerializedName("hasMore")
        private boolean hasMore;
        @SerializedName("total")
        private int totalCount;

        public final List<RingCollectHolder> getRings() {
            return this.rings == null ? Collections.<RingCollectHolder>emptyList() : this.rings;
        }

        public final boolean getHasMore() {
            return this.hasMore;
        }

        public final int getTotalCount() {
            return this.totalCount;
        }
    }

    @Override
    protected Single<Response> execute(Request request) {
        JsonRequest param = new JsonRequest().putInt("categoryId", request.category).putInt("page", request.page)
                .putInt("num", request.num).addLong("timestamp", request.timestamp);
        return RequestSingleKt.requestSingle(MusicRequests.create(MODULE, METHOD, param).buildRequest())
                .map(it -> new Gson().fromJson(it.getItem(MODULE, METHOD).data, Response.class));
    }
}
