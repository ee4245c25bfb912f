package com.tencent.qqmusiccall.frontend.usecase.songlist.usecase;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tencent.qqmusiccall.frontend.list.IPageResp;
import com.tencent.blackkey.backend.frameworks.network.RequestSingleKt;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.qqmusiccall.backend.ringbusiness.RingCollectHolder;
import com.tencent.qqmusiccall.frontend.usecase.songlist.entity.SongListInfo;
import com.tencent.qqmusiccommon.cgi.request.JsonRequest;
import com.tencent.qqmusiccommon.cgi.request.MusicRequests;

import java.util.List;

import io.reactivex.Single;

/**
 * A song list and its ringtones.
 */
public final class FetchSongListDetail extends SingleUseCase<FetchSongListDetail.Request, FetchSongListDetail.Response> {
    public static final String MODULE = "call.songlist.SongListSvr";
    public static final String METHOD = "GetSongListDetail";

    public static final class Request implements RequestValue {
        private final long songListId;

        public Request(long songListId) {
            this.songListId = songListId;
        }
    }

    public static final class Response implements ResponseValue, IPageResp {
        @SerializedName("songList")
        private SongListInfo songListItem;
        @SerializedName("ringCollects")
        private List<RingCollectHolder> ringCollects;

        public final SongListInfo getSongListItem() {
            return this.songListItem;
        }

        public final List<RingCollectHolder> getRingCollects() {
            return this.ringCollects;
        }

        // A song list's detail comes whole, in one page.
        @Override
        public boolean getHasMore() {
            return false;
        }

        @Override
        public int getTotalCount() {
            return this.ringCollects == null ? 0 : this.ringCollects.size();
        }
    }

    @Override
    protected Single<Response> execute(Request request) {
        JsonRequest param = new JsonRequest().addLong("id", request.songListId);
        return RequestSingleKt.requestSingle(MusicRequests.create(MODULE, METHOD, param).buildRequest())
                .map(it -> new Gson().fromJson(it.getItem(MODULE, METHOD).data, Response.class));
    }
}
