/*
 * Turns a module, method and optional JSON args into a NetworkRequest2. It lets the caller's
 * reqBlock adjust or replace the request, then sends it through requestSingle. The response is
 * mapped down to its first module item. All entry goes through the static companion instance.
 */
package com.tencent.blackkey.backend.frameworks.network;

import com.google.gson.JsonObject;
import com.tencent.qqmusiccommon.cgi.request.JsonRequest;
import com.tencent.qqmusiccommon.cgi.request.ModuleRequestArgs;
import com.tencent.qqmusiccommon.cgi.request.MusicRequests;
import com.tencent.qqmusiccommon.cgi.response.ModuleResponse;
import com.tencent.qqmusicplayerprocess.network.NetworkRequest2;

import io.reactivex.Single;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class CgiRequests {
    public static final Companion companion = new Companion();
    private static final Map<ModuleRequestArgs, List<Object>> pendingRequests = new LinkedHashMap();

    public static final class Companion {
        public final Single<ModuleResponse.ModuleItem> request(String module, String method, Function1<? super NetworkRequest2, ? extends NetworkRequest2> reqBlock, JsonObject args) {
            // Null args select createSimple, which takes no body. Otherwise the JSON becomes the
            // request content.
            NetworkRequest2 request = (args == null ? MusicRequests.createSimple(module, method) : MusicRequests.create(module, method, JsonRequest.fromContent(args))).buildRequest();
            // Whatever reqBlock returns is what gets sent. The mapping makes the Single fail if
            // the response holds no modules, because FirstResponseMapper calls first().
            Single<ModuleResponse.ModuleItem> single = RequestSingleKt.requestSingle((NetworkRequest2) reqBlock.invoke(request)).map(FirstResponseMapper.INSTANCE);
            return single;
        }

        private Companion() {
        }
    }
}
