/*
 * Implements ValueTransform using Gson, encoding values as UTF-8 JSON text and decoding them back
 * into the class given to the constructor.
 */
package com.tencent.blackkey.common.frameworks.filecache.transform;

import com.google.gson.Gson;

import com.tencent.blackkey.log.AppLogger;

public class GsonTransform<T> implements ValueTransform<T> {
    private final Gson gson;
    private final Class<T> type;

    public GsonTransform(Class<T> tClass) {
        this.gson = new Gson();
        this.type = tClass;
    }

    @Override
    public byte[] serialize(T value) {
        // A null value is stored as zero bytes.
        if (value == null) {
            return new byte[0];
        }

        try {
            String serialized = gson.toJson(value);
            return serialized.getBytes("utf-8");
        } catch (Exception e) {
            AppLogger.e("GsonTransform", "serialize", e);
        }
        return new byte[0];
    }

    @Override
    public T deserialize(byte[] data) {
        try {
            String str = new String(data, "utf-8");
            // For empty input, Gson returns null, so an empty file reads back as null rather than
            // throwing.
            return gson.fromJson(str, type);
        } catch (Exception e) {
            AppLogger.e("GsonTransform", "deserialize", e);
        }
        // Any encoding or parse failure is logged and reported as null.
        return null;
    }
}
