package com.tencent.blackkey.backend.frameworks.network;

import com.google.gson.JsonObject;
import com.tencent.qqmusiccommon.cgi.request.JsonRequest;
import com.tencent.qqmusiccommon.cgi.request.ModuleRequest;
import com.tencent.qqmusiccommon.cgi.request.RequestFactory;
import com.tencent.qqmusiccommon.cgi.response.ModuleResponse;
import com.tencent.qqmusicplayerprocess.network.CgiRequest;

import io.reactivex.Single;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class CgiRequests {
    public static final Companion companion = new Companion();
    private static final Map<ModuleRequest, List<Object>> pendingRequests = new LinkedHashMap();

    public static final class Companion {
        /**
         * Builds a request for module and method, lets reqBlock adjust or replace it, and emits
         * only the first module item of the response.
         */
        public final Single<ModuleResponse.ModuleItem> request(String module, String method, Function1<? super CgiRequest, ? extends CgiRequest> reqBlock, JsonObject args) {
            // Null args builds a request with no params at all rather than one with an empty
            // object.
            CgiRequest request = (args == null ? RequestFactory.newRequest(module, method) : RequestFactory.newRequestWithParams(module, method, JsonRequest.fromParams(args))).buildRequest();
            Single<ModuleResponse.ModuleItem> single = RequestSingleKt.requestSingle((CgiRequest) reqBlock.invoke(request)).map(FirstResponseMapper.INSTANCE);
            return single;
        }

        private Companion() {
        }
    }
}
