/*
 * Converts between HippyMap and Gson JsonObject through a lazily built Gson that carries
 * HippyBridgeTypeAdapterFactory, so both directions follow that factory's rules. Separately, it
 * flattens an Android Bundle into an org.json JSONObject, or into its string form. Failures do not
 * propagate: the map conversions log and return null, and the Bundle conversions return partial,
 * empty or "" results.
 */
package com.tencent.qqmusic.gfe.hippy.extension.utils;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.blackkey.log.AppLogger;

import org.json.JSONArray;
import org.json.JSONObject;

public class HippyConverter {
    /**
     * Concurrent first calls may each build a Gson and overwrite this field; every instance is
     * configured the same way, so the one kept does not matter.
     */
    private static volatile Gson cachedGson;

    public static Gson gson() {
        if (cachedGson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapterFactory(new HippyBridgeTypeAdapterFactory());
            cachedGson = gsonBuilder.create();
        }
        return cachedGson;
    }

    public static JsonObject toGsonJsonObject(HippyMap hippyMap) {
        if (hippyMap != null) {
            try {
                // toJsonTree runs the factory's write path, so a HippyMap becomes a JsonObject
                // with nested maps and arrays preserved.
                JsonElement gsonTree = gson().toJsonTree((Object) hippyMap);
                if (gsonTree instanceof JsonObject) {
                    return (JsonObject) gsonTree;
                }
                // A tree that is not an object, such as JsonNull, also gives null, so callers see
                // null for null input, a non-object result and failure alike.
                return null;
            } catch (Throwable th) {
                AppLogger.e("HippyConverter", "[convertMapToGsonJsonObject]", th);
            }
        }
        return null;
    }

    public static HippyMap toHippyMap(JsonObject jsonObject) {
        if (jsonObject != null) {
            try {
                // Goes through the registered factory, so its rules apply.
                return (HippyMap) gson().fromJson((JsonElement) jsonObject, HippyMap.class);
            } catch (Throwable th) {
                AppLogger.e("HippyConverter", "[convertGsonJsonObjectToMap]", th);
            }
        }
        return null;
    }

    /**
     * Always returns a non-null JSONObject, empty for a null bundle. Nested Bundles recurse into
     * nested objects, and primitive arrays become JSONArray element by element.
     */
    public static JSONObject bundleToJsonObject(Bundle bundle) {
        JSONObject jsonObject = new JSONObject();
        if (bundle != null) {
            try {
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    if (value instanceof Bundle) {
                        jsonObject.put(key, bundleToJsonObject((Bundle) value));
                    } else if (value instanceof int[]) {
                        JSONArray jsonArray = new JSONArray();
                        for (int item : (int[]) value) {
                            jsonArray.put(item);
                        }
                        jsonObject.put(key, jsonArray);
                    } else if (value instanceof double[]) {
                        JSONArray jsonArray = new JSONArray();
                        for (double item : (double[]) value) {
                            jsonArray.put(item);
                        }
                        jsonObject.put(key, jsonArray);
                    } else if (value instanceof long[]) {
                        JSONArray jsonArray = new JSONArray();
                        for (long item : (long[]) value) {
                            jsonArray.put(item);
                        }
                        jsonObject.put(key, jsonArray);
                    } else if (value instanceof boolean[]) {
                        JSONArray jsonArray = new JSONArray();
                        for (boolean item : (boolean[]) value) {
                            jsonArray.put(item);
                        }
                        jsonObject.put(key, jsonArray);
                    } else if (value instanceof Object[]) {
                        JSONArray jsonArray = new JSONArray();
                        for (Object item : (Object[]) value) {
                            if (item instanceof Bundle) {
                                jsonArray.put(bundleToJsonObject((Bundle) item));
                            } else {
                                jsonArray.put(item);
                            }
                        }
                        jsonObject.put(key, jsonArray);
                    } else {
                        // org.json's put with a null value removes the key, so null Bundle entries
                        // are absent from the result.
                        jsonObject.put(key, value);
                    }
                }
            } catch (Throwable unused) {
                // keeps whatever was converted before the failure
            }
        }
        return jsonObject;
    }

    /**
     * A null bundle gives "{}", because bundleToJsonObject returns an empty object; "" is returned
     * only if conversion to text throws.
     */
    public static String bundleToJsonString(Bundle bundle) {
        try {
            return bundleToJsonObject(bundle).toString();
        } catch (Throwable unused) {
            return "";
        }
    }
}
