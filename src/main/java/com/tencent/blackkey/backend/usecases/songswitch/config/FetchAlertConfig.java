package com.tencent.blackkey.backend.usecases.songswitch.config;

import com.tencent.blackkey.backend.frameworks.network.RequestSingleKt;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.common.utils.GsonHelper;
import com.tencent.qqmusiccommon.cgi.request.JsonRequest;
import com.tencent.qqmusiccommon.cgi.request.MusicRequests;
import com.tencent.qqmusiccommon.cgi.response.ModuleResponse;

import io.reactivex.Single;

/**
 * Fetches the song switch alert config from the server (module music.songswitch.AlertConfigSvr),
 * sending the hash of the config the app has.
 */
public final class FetchAlertConfig extends SingleUseCase<FetchAlertConfig.RequestValues, FetchAlertConfig.Response> {
    public static final String MODULE = "music.songswitch.AlertConfigSvr";
    public static final String METHOD = "GetAlertConfig";

    @Override
    protected Single<Response> execute(RequestValues request) {
        JsonRequest param = new JsonRequest().addString("hash", request.getHash());
        return RequestSingleKt.requestSingle(MusicRequests.create(MODULE, METHOD, param).buildRequest()).map(response -> {
            ModuleResponse.ModuleItem item = response.getItem(MODULE, METHOD);
            if (item == null || item.code != 0 || item.data == null) {
                throw new IllegalStateException(METHOD + " failed: " + (item == null ? -1 : item.code));
            }
            return new Response(GsonHelper.fromJson(item.data, AlertResp.class));
        });
    }

    public static final class RequestValues implements RequestValue {
        private final String hash;

        public RequestValues(String hash) {
            this.hash = hash;
        }

        public final String getHash() {
            return hash;
        }
    }

    public static final class Response implements ResponseValue {
        private final AlertResp channelConfig;

        public Response(AlertResp channelConfig) {
            this.channelConfig = channelConfig;
        }

        public final AlertResp getChannelConfig() {
            return channelConfig;
        }
    }
}
