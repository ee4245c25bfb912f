package com.tencent.qqmusiccall.frontend.usecase.home.usecase;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tencent.blackkey.backend.frameworks.network.RequestSingleKt;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.qqmusiccommon.cgi.request.JsonRequest;
import com.tencent.qqmusiccommon.cgi.request.MusicRequests;

import io.reactivex.Single;

/**
 * The song-list entrance of the home tab: the category it is shown in and its title, text and art.
 */
public final class FetchHomePGCSongListEntrance extends SingleUseCase<FetchHomePGCSongListEntrance.Request, FetchHomePGCSongListEntrance.Response> {
    public static final String MODULE = "call.songlist.SongListSvr";
    public static final String METHOD = "GetPgcSongListEntrance";

    public static final class Request implements RequestValue {
    }

    public static final class Response implements ResponseValue {
        public static final Empty EMPTY = new Empty();

        @SerializedName("category")
        private int category;
        @SerializedName("title")
        private String title;
        @SerializedName("description")
        private String description;
        @SerializedName("iconUrl")
        private String iconUrl;
        @SerializedName("thumbnailUrl")
        private String thumbnailUrl;
        @SerializedName("badgeUrl")
        private String badgeUrl;

        public final int getCategory() {
            return this.category;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getDescription() {
            return this.description;
        }

        public final String getIconUrl() {
            return this.iconUrl;
        }

        public final String getThumbnailUrl() {
            return this.thumbnailUrl;
        }

        public final String getBadgeUrl() {
            return this.badgeUrl;
        }

        public static final class Empty {
            // An entrance with no title, which the home list does not show.
            public final Response emptyResponse() {
                return new Response();
            }
        }
    }

    @Override
    protected Single<Response> execute(Request request) {
        return RequestSingleKt.requestSingle(MusicRequests.create(MODULE, METHOD, new JsonRequest()).buildRequest())
                .map(it -> new Gson().fromJson(it.getItem(MODULE, METHOD).data, Response.class));
    }
}
