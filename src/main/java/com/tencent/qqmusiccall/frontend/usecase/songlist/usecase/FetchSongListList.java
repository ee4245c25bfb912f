package com.tencent.qqmusiccall.frontend.usecase.songlist.usecase;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tencent.blackkey.backend.frameworks.network.RequestSingleKt;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.qqmusiccall.frontend.list.IPageResp;
import com.tencent.qqmusiccall.frontend.usecase.songlist.entity.SongListInfo;
import com.tencent.qqmusiccommon.cgi.request.JsonRequest;
import com.tencent.qqmusiccommon.cgi.request.MusicRequests;

import java.util.Collections;
import java.util.List;

import io.reactivex.Single;

/**
 * One page of the song lists of a tab of the song lists home.
 */
public final class FetchSongListList extends SingleUseCase<FetchSongListList.Request, FetchSongListList.Response> {
    public static final String MODULE = "call.songlist.SongListSvr";
    public static final String METHOD = "GetSongListList";

    public static final class Request implements RequestValue {
        private final int type;
        private final int page;
        private final int num;

        public Request(int type, int page, int num) {
            this.type = type;
            this.page = page;
            this.num = num;
        }
    }

    public static final class Response implements ResponseValue, IPageResp {
        @SerializedName("list")
        private List<SongListInfo> songLists;
        @SerializedName("hasMore")
        private boolean hasMore;
        @SerializedName("total")
        private int totalCount;

        public final List<SongListInfo> getSongLists() {
            return this.songLists == null ? Collections.<SongListInfo>emptyList() : this.songLists;
        }

        @Override
        public boolean getHasMore() {
            return this.hasMore;
        }

        @Override
        public int getTotalCount() {
            return this.totalCount;
        }
    }

    @Override
    protected Single<Response> execute(Request request) {
        JsonRequest param = new JsonRequest().putInt("type", request.type).putInt("page", request.page).putInt("num", request.num);
        return RequestSingleKt.requestSingle(MusicRequests.create(MODULE, METHOD, param).buildRequest())
                .map(it -> new Gson().fromJson(it.getItem(MODULE, METHOD).data, Response.class));
    }
}
