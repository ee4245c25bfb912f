/*
 * Decodes a module response body into a ModuleResponse. The overload that takes a converter hands
 * the bytes to that converter's decoder. The plain overload parses the bytes as one JSON object
 * and walks its top-level keys. The "code" key sets the overall code, with a default of 1000008.
 * The "ts" key sets the timestamp, with a default of 0. Every other key is treated as a module
 * result when its value is a JSON object. That module object supplies its own code (default
 * 1000008) and an optional "data" object, and the item is stored under the top-level key.
 * Non-object values are logged and skipped. Input that is null or cannot be parsed yields null
 * instead of a response.
 */
package com.tencent.qqmusiccommon.cgi.response;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.qqmusiccommon.cgi.response.param.ModuleRespParams;
import com.tencent.qqmusiccommon.util.parser.GsonHelper;
import com.app.cyclone.CycloneLog;
import com.tencent.qqmusiccommon.cgi.converter.base.MRConverter;

import java.util.Map;

public class ModuleRespParser {

    public static ModuleResponse parse(byte[] data, MRConverter converter) {
        // Null data short-circuits to null before the converter or its decoder is touched.
        return data == null ? null : converter.decoder.parse(data, converter);
    }

    public static ModuleResponse parse(byte[] data) {
        JsonObject root = safeToJsonObject(data);
        if (root == null) {
            CycloneLog.logger.i("ModuleRequest#ModuleRespParser", "[parse] safeToJsonObj fail");
            return null;
        }
        ModuleResponse resp = new ModuleResponse();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            // Only the key is passed along with the whole root, so each handler looks the value up
            // again by key with its own default.
            parseItem(resp, e.getKey(), root);
        }
        return resp;
    }

    private static JsonObject safeToJsonObject(byte[] d) {
        if (d == null) {
            CycloneLog.logger.i("ModuleRequest#ModuleRespParser", "[safeToJsonObj] data is empty");
            return null;
        }
        return GsonHelper.safeBytesToJsonObject(d);
    }

    private static void parseItem(ModuleResponse resp, String key, JsonObject root) {
        // Empty keys are ignored rather than being stored as a module.
        if (TextUtils.isEmpty(key)) return;
        switch (key) {
            case ModuleRespParams.RESP_CODE:
                // 1000008 is used whenever "code" is absent or cannot be read as an int, so a zero
                // code here means the body really carried zero.
                resp.code = GsonHelper.getInt(root, key, 1000008);
                break;
            case ModuleRespParams.TIMESTAMP:
                resp.timestamp = GsonHelper.getLong(root, key, 0L);
                break;
            default:
                parseModuleItem(resp, key, root);
                break;
        }
    }

    private static void parseModuleItem(ModuleResponse resp, String moduleKey, JsonObject root) {
        JsonObject module = GsonHelper.getJsonObject(root, moduleKey, null);
        if (module == null) {
            CycloneLog.logger.i("ModuleRequest#ModuleRespParser", "[parseModuleItem] " + moduleKey + " can't parse to JsonObject");
            return;
        }
        ModuleResponse.ModuleItem item = new ModuleResponse.ModuleItem();
        item.code = GsonHelper.getInt(module, ModuleRespParams.MODULE_RESP_CODE, 1000008);
        // The data stays null when "data" is missing or is not a JSON object; the item is still
        // stored with its code.
        item.data = GsonHelper.getJsonObject(module, ModuleRespParams.DATA, null);
        resp.putModule(moduleKey, item);
    }
}
