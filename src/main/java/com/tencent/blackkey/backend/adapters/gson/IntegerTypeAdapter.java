/*
 * Gson adapter for Integer that never writes or returns null: a missing value becomes 0 in both
 * directions.
 */
package com.tencent.blackkey.backend.adapters.gson;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class IntegerTypeAdapter extends TypeAdapter<Integer> {

    @Override
    public void write(JsonWriter jsonWriter, Integer integer) throws IOException {
        if (integer == null) {
            jsonWriter.value(0);
        } else {
            jsonWriter.value(integer);
        }
    }

    @Override
    public Integer read(JsonReader jsonReader) throws IOException {
        JsonToken token = jsonReader.peek();
        // The null token must be consumed before returning, or the reader would stay positioned on
        // it.
        if (token == JsonToken.NULL) {
            jsonReader.nextNull();
            return 0;
        }
        try {
            // nextString takes bare numbers and quoted strings alike, so 42 and "42" both give 42;
            // an empty string gives 0, and text like "4.5" fails parseInt and surfaces as
            // JsonSyntaxException.
            String value = jsonReader.nextString();
            return Intrinsics.areEqual("", value) ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }
}
