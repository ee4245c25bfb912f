/*
 * Builds the JSON body for a batched module request as a single Gson object, then serializes it to
 * a string. The common parameters go in first, under the "comm" key, after CommonParamPacker
 * merges them with the caller's map. After that, each entry from the request's item map adds one
 * nested object under that entry's own key. Each nested object holds the module name, the method
 * name and a param object. The key for each module therefore comes from the item map, not from the
 * module or method fields.
 */
package com.tencent.qqmusiccommon.cgi.request.a;

import com.google.gson.JsonObject;
import com.tencent.qqmusiccommon.cgi.request.ModuleRequestArgs;
import com.tencent.qqmusiccommon.cgi.request.ModuleRequestItem;
import com.tencent.qqmusiccommon.cgi.request.JsonRequest;
import com.tencent.qqmusiccommon.cgi.request.param.IModuleRequestParams;
import com.tencent.qqmusiccommon.util.parser.GsonHelper;
import com.tencent.qqmusicplayerprocess.network.param.CommonParamPacker;

import java.util.Map;

class ModuleRequestJsonBuilder {
    public static String build(ModuleRequestArgs req, Map<String, String> commParams) {
        JsonObject moduleReqJson = new JsonObject();
        addCommParams(moduleReqJson, commParams);
        addModules(moduleReqJson, req);
        return GsonHelper.toJsonString(moduleReqJson);
    }

    private static void addCommParams(JsonObject moduleReqJson, Map<String, String> sourceParams) {
        // The packer's merged map supplies the values, so the keys written come from it and not
        // only from sourceParams; every value is written as a JSON string property.
        Map<String, String> commParams = CommonParamPacker.getInstance().mergeParams(sourceParams);
        JsonObject commParamsJson = new JsonObject();
        for (Map.Entry<String, String> entry : commParams.entrySet()) {
            commParamsJson.addProperty(entry.getKey(), entry.getValue());
        }
        moduleReqJson.add(IModuleRequestParams.COMM, commParamsJson);
    }

    private static void addModules(JsonObject moduleReqJson, ModuleRequestArgs req) {
        for (Map.Entry<String, ModuleRequestItem> entry : req.getItems().entrySet()) {
            JsonObject moduleJson = new JsonObject();

            ModuleRequestItem reqItem = entry.getValue();

            moduleJson.addProperty(IModuleRequestParams.MODULE, reqItem.module);
            moduleJson.addProperty(IModuleRequestParams.METHOD, reqItem.method);
            // A JsonRequest contributes the object returned by its content(); any other param
            // object is converted whole into a JSON object by GsonHelper.
            moduleJson.add(IModuleRequestParams.PARAM, GsonHelper.toJsonObjectFromObject(reqItem.param instanceof JsonRequest ? ((JsonRequest) reqItem.param).content() : reqItem.param));

            moduleReqJson.add(entry.getKey(), moduleJson);
        }
    }
}
