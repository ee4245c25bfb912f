package com.tencent.blackkey.backend.adapters.gson;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

@Metadata(mv = {1, 1, 16}, d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\0\u0018\u00002\f\u0012\b\u0012\u0006\u0012\u0002\b\u00030\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0003J$\u0010\u0004\u001a\u0006\u0012\u0002\b\u00030\u00022\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0016\u00a8\u0006\u000b", d2 = {"Lcom/tencent/blackkey/backend/adapters/gson/ListEntityTypeAdapter;", "Lcom/google/gson/JsonDeserializer;", "Lcom/tencent/blackkey/backend/adapters/gson/ListEntity;", "()V", "deserialize", "json", "Lcom/google/gson/JsonElement;", "typeOfT", "Ljava/lang/reflect/Type;", "context", "Lcom/google/gson/JsonDeserializationContext;", "gson_release"})
public final class ListEntityTypeAdapter implements JsonDeserializer<ListEntity<?>> {
    @Override
    public ListEntity<?> deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        final ListEntity<?> listEntity = new ListEntity<>(0, CollectionsKt.emptyList(), "");
        if (json.isJsonNull()) {
            return listEntity;
        }
        final JsonObject jsonObject = json.getAsJsonObject();
        final JsonElement totalElement = jsonObject.get("total");
        if (totalElement != null) {
            final int total = totalElement.getAsInt();
            final JsonElement titleElement = jsonObject.get("title");
            String title;
            if (titleElement == null || titleElement.isJsonNull()) {
                title = null;
            }
            else {
                title = titleElement.getAsString();
            }
            if (title == null) {
                title = "";
            }
            final Type itemType = ((ParameterizedType)typeOfT).getActualTypeArguments()[0];
            final JsonElement listElement = jsonObject.get("list");
            if (listElement != null) {
                final JsonArray jsonArray = listElement.getAsJsonArray();
                if (jsonArray != null) {
                    final Iterable<JsonElement> iterable = jsonArray;
                    final Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    final Iterator<JsonElement> iterator = iterable.iterator();
                    while (iterator.hasNext()) {
                        final JsonElement next = iterator.next();
                        collection.add(context.deserialize(next, itemType));
                    }
                    return new ListEntity(total, (List)collection, title);
                }
            }
        }
        // without a total or a list the empty entity is returned
        return listEntity;
    }
}
