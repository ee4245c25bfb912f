/*
 * Abstract callback base that inherits the binder result listener and holds a shared Gson instance
 * plus a nested deserializer turning numeric JSON flags into Boolean values.
 */
package com.tencent.blackkey.backend.frameworks.network.request;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public abstract class CgiRequestCallback<T> extends OnResultListenerIpc {
    private static final Gson gson = new Gson();

    private static class BooleanTypeAdapter implements JsonDeserializer<Boolean> {
        @Override
        public Boolean deserialize(JsonElement json, Type type, JsonDeserializationContext jdc) throws JsonParseException {
            return deserializeBoolean(json, type, jdc);
        }

        // 0 -> false, 1 -> true, anything else -> null
        public Boolean deserializeBoolean(JsonElement json, Type type, JsonDeserializationContext jdc) throws JsonParseException {
            // getAsInt reads the element as a number, so a JSON value of 2 skips both branches,
            // reaches the final return, and the Boolean field ends up null.
            int value = json.getAsInt();
            if (value == 0) {
                return false;
            } else if (value == 1) {
                return true;
            }
            return null;
        }
    }
}
