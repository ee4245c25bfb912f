/*
 * Converts objects of one fixed class to and from UTF-8 JSON bytes using a private Gson instance.
 * It never throws: any failure is logged and returned as an empty array or as null.
 */
package com.tencent.blackkey.common.frameworks.store.file.trans;

import com.google.gson.Gson;
import com.tencent.blackkey.log.AppLogger;

public class GsonTransform<T> implements ITransform<T> {
    private final Gson gson = new Gson();
    private final Class<T> type;

    public GsonTransform(Class<T> type) {
        this.type = type;
    }

    @Override
    public byte[] serialize(T any) {
        // A null object becomes an empty array, not the JSON text null.
        if (any == null) {
            return new byte[0];
        }
        try {
            return gson.toJson(any).getBytes("utf-8");
        } catch (Exception e) {
            AppLogger.error("GsonTransform", "serialize", e);
        }
        return new byte[0];
    }

    @Override
    public T deserialize(byte[] bytes) {
        try {
            return gson.fromJson(new String(bytes, "utf-8"), type);
        } catch (Exception e) {
            AppLogger.error("GsonTransform", "deserialize", e);
        }
        return null;
    }
}
