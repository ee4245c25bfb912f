package com.tencent.blackkey.backend.adapters.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import kotlin.Metadata;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.Date;

@Metadata(mv = {1, 1, 16}, d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\r\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J&\u0010\b\u001a\u00020\u00022\b\u0010\t\u001a\u0004\u0018\u00010\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\f2\b\u0010\r\u001a\u0004\u0018\u00010\u000eH\u0016R\u0011\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007\u00a8\u0006\u000f", d2 = {"Lcom/tencent/blackkey/backend/adapters/gson/DateTypeAdapter;", "Lcom/google/gson/JsonDeserializer;", "Ljava/util/Date;", "df", "Ljava/text/DateFormat;", "(Ljava/text/DateFormat;)V", "getDf", "()Ljava/text/DateFormat;", "deserialize", "json", "Lcom/google/gson/JsonElement;", "typeOfT", "Ljava/lang/reflect/Type;", "context", "Lcom/google/gson/JsonDeserializationContext;", "gson_release"})
public final class DateTypeAdapter implements JsonDeserializer<Date> {
    private final DateFormat df;

    public DateTypeAdapter(final DateFormat df) {
        this.df = df;
    }

    @Override
    public Date deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        Date date;
        try {
            final Date parsed = this.df.parse((json == null) ? null : json.getAsString());
            date = new Date(parsed.getTime());
        }
        catch (Exception ex) {
            // values that cannot be parsed fall back to the epoch
            date = new Date(0L);
        }
        return date;
    }
}
