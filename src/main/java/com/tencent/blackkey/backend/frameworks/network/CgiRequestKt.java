/*
 * Splits a dotted "module.method" name, builds the JSON arguments from a builder block, and hands
 * both to CgiRequests. The result is a Single of the first module item in the response.
 */
package com.tencent.blackkey.backend.frameworks.network;

import com.google.gson.JsonObject;
import com.tencent.blackkey.common.utils.JsonDsl;
import com.tencent.qqmusiccommon.cgi.response.ModuleResponse;
import com.tencent.qqmusicplayerprocess.network.NetworkRequest2;

import io.reactivex.Single;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class CgiRequestKt {
    public static final Single<ModuleResponse.ModuleItem> requestModuleMethod(String receiver, Function1<? super NetworkRequest2, ? extends NetworkRequest2> reqBlock, Function1<? super JsonDsl.Builders.JsonObjectBuilder, Unit> block) {
        // the part after the last "." is the method, the rest is the module
        List<String> parts = StringsKt.split(receiver, new String[]{"."}, false, 0);
        // For example, "a.b.Query" splits into ["a", "b", "Query"], giving the method "Query" and
        // the module "a.b".
        String method = CollectionsKt.last(parts);
        // With no dot in the receiver, the list left after dropLast is empty, so the module is ""
        // and the whole receiver becomes the method.
        String module = CollectionsKt.joinToString(CollectionsKt.dropLast(parts, 1), ".", "", "", -1, "...", null);
        // The block is always run, so the args passed on are never null here.
        JsonObject buildObject = new JsonDsl.Builders.JsonObjectBuilder().buildObject(block);
        return CgiRequests.companion.request(module, method, reqBlock, buildObject);
    }
}
