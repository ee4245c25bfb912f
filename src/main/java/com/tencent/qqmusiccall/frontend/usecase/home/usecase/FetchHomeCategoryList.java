package com.tencent.qqmusiccall.frontend.usecase.home.usecase;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tencent.blackkey.backend.frameworks.network.RequestSingleKt;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.qqmusiccommon.cgi.request.JsonRequest;
import com.tencent.qqmusiccommon.cgi.request.MusicRequests;

import java.util.Collections;
import java.util.List;

import io.reactivex.Single;

/**
 * The home tab's ringtone categories, one tab each; type 1 is a category of video ringtones.
 */
public final class FetchHomeCategoryList extends SingleUseCase<FetchHomeCategoryList.Request, FetchHomeCategoryList.Response> {
    public static final String MODULE = "call.ringtone.RingtoneSvr";
    public static final String METHOD = "GetCategoryList";

    public static final class Request implements RequestValue {
    }

    public static final class Category {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("icon")
        private String icon;
        @SerializedName("type")
        private int type;

        public final int getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final String getIcon() {
            return this.icon;
        }

        public final int getType() {
            return this.type;
        }
    }

    public static final class Response implements ResponseValue {
        @SerializedName("list")
        private List<Category> categories;

        public final List<Category> getCategories() {
            return this.categories == null ? Collections.<Category>emptyList() : this.categories;
        }
    }

    @Override
    protected Single<Response> execute(Request request) {
        return RequestSingleKt.requestSingle(MusicRequests.create(MODULE, METHOD, new JsonRequest()).buildRequest())
                .map(it -> new Gson().fromJson(it.getItem(MODULE, METHOD).data, Response.class));
    }
}
