package com.tencent.blackkey.backend.frameworks.network;

import com.google.gson.JsonObject;
import com.tencent.blackkey.common.json.Json;
import com.tencent.qqmusiccommon.cgi.request.JsonRequest;
import com.tencent.qqmusiccommon.cgi.request.MusicRequests;
import com.tencent.qqmusiccommon.cgi.response.ModuleResponse;
import com.tencent.qqmusicplayerprocess.network.NetworkRequest2;

import io.reactivex.Single;
import kotlin.Metadata;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

@Metadata(mv = {1, 1, 16}, d1 = "\0<\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u001a>\u0010\0\u001a\b\u0012\u0004\u0012\u0002H\u00020\u0001\"\u0006\b\0\u0010\u0002\u0018\u0001*\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0019\b\u0002\u0010\u0006\u001a\u0013\u0012\u0004\u0012\u00020\b\u0012\u0004\u0012\u00020\b0\u0007\u00a2\u0006\u0002\b\tH\u0086\b\u001aQ\u0010\n\u001a\b\u0012\u0004\u0012\u0002H\u00020\u0001\"\u0006\b\0\u0010\u0002\u0018\u0001*\u00020\u00032\u0019\b\u0002\u0010\u0006\u001a\u0013\u0012\u0004\u0012\u00020\b\u0012\u0004\u0012\u00020\b0\u0007\u00a2\u0006\u0002\b\t2\u0019\b\n\u0010\u000b\u001a\u0013\u0012\u0004\u0012\u00020\f\u0012\u0004\u0012\u00020\r0\u0007\u00a2\u0006\u0002\b\tH\u0086\b\u001aR\u0010\u000e\u001a\u0014\u0012\u0010\u0012\u000e\u0012\u0004\u0012\u00020\u0010\u0012\u0004\u0012\u00020\u00110\u000f0\u0001*\u00020\u00032\u0019\b\u0002\u0010\u0006\u001a\u0013\u0012\u0004\u0012\u00020\b\u0012\u0004\u0012\u00020\b0\u0007\u00a2\u0006\u0002\b\t2\u0019\b\u0002\u0010\u000b\u001a\u0013\u0012\u0004\u0012\u00020\f\u0012\u0004\u0012\u00020\r0\u0007\u00a2\u0006\u0002\b\t\u00a8\u0006\u0012", d2 = {"requestJce",
        "Lio/reactivex/Single;", "T", "", "jce", "Lcom/qq/taf/jce/JceStruct;", "reqBlock", "Lkotlin/Function1;",
        "Lcom/tencent/qqmusicplayerprocess/network/RequestArgs;", "Lkotlin/ExtensionFunctionType;", "requestJson",
        "block", "Lcom/tencent/blackkey/common/utils/Json$Companion$Builder;", "", "requestRaw", "Lkotlin/Pair;",
        "Lcom/tencent/qqmusiccommon/cgi/response/ModuleResp;",
        "Lcom/tencent/qqmusiccommon/cgi/response/ModuleResp$ModuleItemResp;", "tools-net_release"})
public final class RequestKt {
    public static /* synthetic */ Single requestRaw$default(String moduleMethod, Function1 reqBlock, Function1 block, int mask, Object unused) {
        if ((mask & 1) != 0) {
            reqBlock = RequestArgsIdentity.INSTANCE;
        }
        if ((mask & 2) != 0) {
            block = RequestJsonConfig.INSTANCE;
        }
        return requestRaw(moduleMethod, reqBlock, block);
    }

    public static final Single<Pair<ModuleResponse, ModuleResponse.ModuleItem>> requestRaw(String moduleMethod, Function1<? super NetworkRequest2, ? extends NetworkRequest2> reqBlock, Function1<? super Json.Companion.Builder, Unit> block) {
        Intrinsics.checkParameterIsNotNull(moduleMethod, "$this$requestRaw");
        Intrinsics.checkParameterIsNotNull(reqBlock, "reqBlock");
        Intrinsics.checkParameterIsNotNull(block, "block");
        // The first dotted segment names the module, the remaining segments the method.
        List parts = StringsKt.split(moduleMethod, new String[]{"."}, false, 0);
        String module = (String) CollectionsKt.first(parts);
        String method = CollectionsKt.joinToString(CollectionsKt.drop(parts, 1), ".", "", "", -1, "...", (Function1) null);
        JsonObject args = new Json.Companion.Builder().obj(block);
        NetworkRequest2 request = reqBlock.invoke(MusicRequests.create(module, method, JsonRequest.fromContent(args)).buildRequest());
        return RequestSingleKt.requestSingle(request).map(resp -> new Pair<>(resp, resp.getItem(module, method)));
    }
}
