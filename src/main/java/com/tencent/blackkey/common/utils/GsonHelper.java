/*
 * Wraps one process-wide Gson, built by init, for object mapping, and adds lookups that pull typed
 * values out of a JsonObject without throwing. Every mapping call reads the static field, so init
 * has to run first; until then the field is null. The typed getters go through getElement, which
 * checks presence and type with a listener before mapping. getPrimitive first narrows to a
 * JsonPrimitive, then applies a second listener for the concrete type and turns mapping errors
 * into the default value.
 */
package com.tencent.blackkey.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.tencent.blackkey.log.AppLogger;

import io.reactivex.functions.Consumer;

/**
 * gson助手类, 减少Gson的直接使用
 *
 */
public final class GsonHelper {
    // BASE STRUCTURE
    private static Gson gson;

    /**
     * Runs the initializer against a fresh builder. If it throws, the exception propagates and the
     * previous instance stays. Calling again replaces the instance used by all later calls.
     */
    public static void init(Consumer<GsonBuilder> initializer) throws Exception {
        if (initializer != null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            initializer.accept(gsonBuilder);
            gson = gsonBuilder.create();
        } else {
            gson = new Gson();
        }
    }

    /**
     * 获取gson对象
     */
    public static Gson getGson() {
        return gson;
    }

    /**
     * 解析json对象
     */
    public static <T> T fromJson(JsonElement json, Class<T> t) throws RuntimeException {
        // Unlike the safe variants, this one lets parse errors reach the caller.
        return gson.fromJson(json, t);
    }

    /**
     * 解析json对象(捕获异常)
     */
    public static <T> T safeFromJson(JsonElement json, Class<T> t) {
        T result = null;
        try {
            // Catches Throwable, so even a call made before init is logged and yields null.
            result = gson.fromJson(json, t);
        } catch (Throwable throwable) {
            AppLogger.logError("GsonHelper", throwable, "[safeParseFromJson] error by JsonElement");
        }
        return result;
    }

    /**
     * 解析json对象(捕获异常)
     */
    public static <T> T safeFromJson(String json, Class<T> t) {
        T result = null;
        try {
            result = gson.fromJson(json, t);
        } catch (Throwable throwable) {
            AppLogger.logError("GsonHelper", throwable, "[safeParseFromJson] error " + json);
        }
        return result;
    }

    /**
     * 将对象转换为json字符串
     */
    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * 将json对象转换为字符串
     */
    public static String toJson(JsonElement json) {
        return gson.toJson(json);
    }

    /**
     * 解析文本到jsonObj
     */
    public static JsonObject parseToJsonObject(String data) {
        try {
            // Returns null for malformed text, and also for valid JSON whose top level is not an
            // object, such as an array, because getAsJsonObject then throws.
            return new JsonParser().parse(data).getAsJsonObject();
        } catch (Exception e) {
            AppLogger.error("GsonHelper",
                    "[safeParseToJsonObj] from string fail:", e);
            return null;
        }
    }

    /**
     * 获取jsonObject
     */
    public static JsonObject getJsonObject(JsonObject jsonObject, String key) {
        // The same lookup with null as the default, so a missing or non-object member gives null.
        return getJsonObject(jsonObject, key, null);
    }

    /**
     * 获取jsonObject
     */
    public static JsonObject getJsonObject(JsonObject jsonObject, String key,
            JsonObject defaultValue) {
        return getElement(jsonObject, key, defaultValue, new IGetElementListener<JsonObject>() {
            @Override
            public boolean isCorrectType(JsonElement elem) {
                return isObject(elem);
            }

            @Override
            public JsonObject map(JsonElement elem) {
                return asJsonObject(elem);
            }

            public boolean isObject(JsonElement json) {
                return json.isJsonObject();
            }

            public JsonObject asJsonObject(JsonElement json) {
                return json.getAsJsonObject();
            }
        });
    }

    public static String getString(JsonObject jsonObject, String key) {
        // Defaults to null, so absent and non-string members both read as null.
        return getString(jsonObject, key, null);
    }

    public static String getString(JsonObject jsonObject, String key,
            String defaultValue) {
        return getPrimitive(jsonObject, key, defaultValue,
                new IGetPrimitiveListener<String>() {
                    @Override
                    public boolean isCorrectType(JsonPrimitive primitive) {
                        // Only string primitives qualify: {"k": 5} yields the default, not "5".
                        return isString(primitive);
                    }

                    @Override
                    public String map(JsonPrimitive primitive) {
                        return asString(primitive);
                    }

                    public boolean isString(JsonPrimitive json) {
                        return json.isString();
                    }

                    public String asString(JsonPrimitive json) {
                        return json.getAsString();
                    }
                });
    }

    /**
     * 获取int, 同时支持number和string>num两种
     */
    public static int getInt(JsonObject jsonObject, String key,
            int defaultValue) {
        // The result is unboxed with intValue. Every path returns either the boxed default or a
        // value from getAsInt, so it is never null.
        return getPrimitive(jsonObject, key, defaultValue, new IGetPrimitiveListener<Integer>() {
            @Override
            public boolean isCorrectType(JsonPrimitive primitive) {
                return isInt(primitive);
            }

            @Override
            public Integer map(JsonPrimitive primitive) {
                return asInteger(primitive);
            }

            public boolean isInt(JsonPrimitive json) {
                // Numeric strings are accepted: {"n": "42"} gives 42, while {"n": "abc"} fails in
                // getAsInt and getPrimitive falls back to the default. Booleans are neither
                // numbers nor strings and get the default directly.
                return json.isNumber() || json.isString();
            }

            public Integer asInteger(JsonPrimitive json) {
                return json.getAsInt();
            }
        }).intValue();
    }

    public static double getDouble(JsonObject jsonObject, String key,
                               double defaultValue) {
        return getPrimitive(jsonObject, key, defaultValue, new IGetPrimitiveListener<Double>() {
            @Override
            public boolean isCorrectType(JsonPrimitive primitive) {
                return isDouble(primitive);
            }

            @Override
            public Double map(JsonPrimitive primitive) {
                return asDouble(primitive);
            }

            public boolean isDouble(JsonPrimitive json) {
                // Accepts numeric strings just as getInt does, so {"d": "1.5"} gives 1.5.
                return json.isNumber() || json.isString();
            }

            public Double asDouble(JsonPrimitive json) {
                return json.getAsDouble();
            }
        }).doubleValue();
    }

    private static <T> T getPrimitive(JsonObject jsonObject, String key,
            T defaultValue, IGetPrimitiveListener<T> listener) {
        if (jsonObject == null || key == null || !jsonObject.has(key)) {
            return defaultValue;
        }
        JsonPrimitive primitive = getElement(jsonObject, key, null, new IGetElementListener<JsonPrimitive>() {
            @Override
            public boolean isCorrectType(JsonElement elem) {
                return isElementOfType(elem);
            }

            @Override
            public JsonPrimitive map(JsonElement elem) {
                return asElement(elem);
            }

            public boolean isElementOfType(JsonElement json) {
                return json.isJsonPrimitive();
            }

            public JsonPrimitive asElement(JsonElement json) {
                return json.getAsJsonPrimitive();
            }
        });
        // A member that is an object, an array or a JSON null is not a primitive, so getElement
        // returned null here and the default applies.
        if (primitive == null || !listener.isCorrectType(primitive)) {
            return defaultValue;
        }
        // Conversion errors such as NumberFormatException are logged and replaced by the default
        // instead of propagating.
        try {
            return listener.map(primitive);
        } catch (Exception exception) {
            AppLogger.error("GsonHelper",
                    "[getPrimitive] failed to map value: " + primitive);
            return defaultValue;
        }
    }

    /**
     * 从jsonObject中获取JsonElement并映射为对应的目标类型
     *
     * @param jsonObject   被查找的目标json对象
     * @param key          查找的目标key
     * @param defaultValue 如果目标元素不存在或类型不符时返回的默认值
     * @param listener     监听实现，主要实现了两个方法，一是确定当前JsonElement是否是目标类型，二是
     *                     对当前JsonElement进行具体映射的方法
     */
    public static <T> T getElement(JsonObject jsonObject, String key,
            T defaultValue, IGetElementListener<T> listener) {
        // has is true for a member explicitly set to null. get then returns JsonNull, which the
        // listener's type check rejects, so {"k": null} also yields the default.
        if (jsonObject == null || key == null || !jsonObject.has(key)) {
            return defaultValue;
        }
        JsonElement element = jsonObject.get(key);
        if (element == null || !listener.isCorrectType(element)) {
            return defaultValue;
        }
        // map is called only after isCorrectType has accepted the element, so a listener can cast
        // without checking again.
        return listener.map(element);
    }

    private static interface IGetElementListener<T> extends IGetListener<T, JsonElement> {}

    private static interface IGetPrimitiveListener<T> extends IGetListener<T, JsonPrimitive> {}

    /**
     * Two-step contract shared by both listener kinds: isCorrectType filters and map converts.
     * Only accepted values ever reach map.
     */
    private static interface IGetListener<T, T_JSON> {

        boolean isCorrectType(T_JSON primitive);

        T map(T_JSON primitive);
    }
}
