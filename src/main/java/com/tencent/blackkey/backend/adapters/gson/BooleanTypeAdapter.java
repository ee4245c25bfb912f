/*
 * Gson adapter that carries a Boolean as an integer flag in JSON.
 */
package com.tencent.blackkey.backend.adapters.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.tencent.blackkey.common.json.BooleanPickKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

/**
 * Writes booleans as 1 or 0 and reads 1 as true, anything else as false.
 */
public final class BooleanTypeAdapter extends TypeAdapter<Boolean> {
    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        // areEqual treats null like false, so a null Boolean is written as 0 and never as JSON
        // null.
        out.value(BooleanPickKt.pick(Intrinsics.areEqual(value, true), 1, 0));
    }

    @Override
    public Boolean read(JsonReader s) throws IOException {
        boolean result = false;
        // A JSON null is consumed and reads as false, as does any integer other than 1, such as 2.
        if (s.peek() == JsonToken.NULL) {
            s.nextNull();
        } else if (s.nextInt() == 1) {
            result = true;
        }
        return Boolean.valueOf(result);
    }
}
