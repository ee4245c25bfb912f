package com.tencent.blackkey.backend.adapters.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.tencent.blackkey.log.AppLogger;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

@Metadata(mv = {1, 1, 16}, d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\t\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0015\u0010\u0006\u001a\u00020\u00022\u0006\u0010\u0007\u001a\u00020\bH\u0016\u00a2\u0006\u0002\u0010\tJ\u001f\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\r2\b\u0010\u000e\u001a\u0004\u0018\u00010\u0002H\u0016\u00a2\u0006\u0002\u0010\u000fR\u000e\u0010\u0004\u001a\u00020\u0005X\u0082D\u00a2\u0006\u0002\n\0\u00a8\u0006\u0010", d2 = {"Lcom/tencent/blackkey/backend/adapters/gson/LongTypeAdapter;", "Lcom/google/gson/TypeAdapter;", "", "()V", "TAG", "", "read", "jsonReader", "Lcom/google/gson/stream/JsonReader;", "(Lcom/google/gson/stream/JsonReader;)Ljava/lang/Long;", "write", "", "jsonWriter", "Lcom/google/gson/stream/JsonWriter;", "number", "(Lcom/google/gson/stream/JsonWriter;Ljava/lang/Long;)V", "gson_release"})
public final class LongTypeAdapter extends TypeAdapter<Long>
{
    private final String TAG;
    
    public LongTypeAdapter() {
        this.TAG = "LongTypeAdapter";
    }
    
    @Override
    public void write(final JsonWriter jsonWriter, final Long number) throws IOException {
        if (number == null) {
            jsonWriter.value(0L);
            return;
        }
        jsonWriter.value(number);
    }
    
    // null, empty and malformed values are read as 0
    @Override
    public Long read(final JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return 0L;
        }
        try {
            final String value = jsonReader.nextString();
            if (!Intrinsics.areEqual("", value)) {
                return Long.parseLong(value);
            }
            return 0L;
        }
        catch (NumberFormatException ex) {
            AppLogger.INSTANCE.e(this.TAG, ex, "failed to read long!");
            return 0L;
        }
    }
}
