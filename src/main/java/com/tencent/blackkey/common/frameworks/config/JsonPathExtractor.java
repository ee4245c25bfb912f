/*
 * Walks a dot-separated key path down a JSON tree and converts the element it reaches into the
 * requested class through GsonHelper.fromJson. It is a BiFunction of JsonElement and Class, the
 * same shape as the extract function the config manager takes. The path is fixed at construction
 * and is split again on every apply call. A key missing at any step throws, with a message naming
 * the key, the full path and how far the walk got. An empty path converts the whole input element.
 */
package com.tencent.blackkey.common.frameworks.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.blackkey.common.utils.GsonHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final public class JsonPathExtractor<OUT> implements BiFunction<JsonElement, Class<OUT>, OUT> {

    public static final Companion Companion = new Companion(null);

    @NotNull
    private final String path;

    public JsonPathExtractor(@NotNull String path) {
        Intrinsics.checkParameterIsNotNull(path, "path");
        this.path = path;
    }

    @Override
    @Nullable
    public OUT apply(@NotNull JsonElement json, @NotNull Class<OUT> outClass) {
        Intrinsics.checkParameterIsNotNull(json, "json");
        Intrinsics.checkParameterIsNotNull(outClass, "outClass");
        JsonElement elm = json;
        // With an empty path the loop is skipped and the root element itself is converted.
        if (((CharSequence)path).length() > 0) {
            // Splits literally on "." with case-sensitive matching and no limit, so "a.b.c" gives
            // the keys a, b and c in order.
            List<String> pathNodes = StringsKt.split((CharSequence)path, new String[]{"."}, false, 0);
            ArrayList<String> walkedPath = new ArrayList<>(pathNodes.size());
            // empty segments (e.g. from "a..b") are skipped
            Collection<String> nonEmptyNodes = new ArrayList<>();
            for (String node : pathNodes) {
                if (((CharSequence)node).length() <= 0) continue;
                nonEmptyNodes.add(node);
            }
            for (String key : nonEmptyNodes) {
                // Each step needs the current element to be a JSON object; for an array or a
                // primitive, Gson's getAsJsonObject throws rather than reaching the missing-key
                // message.
                JsonObject asJsonObject = elm.getAsJsonObject();
                if (!asJsonObject.has(key)) {
                    // walkedPath holds only the keys matched so far, so for path "a.b.c" on
                    // {"a":{"b":{}}} the message reports the walked path "a.b".
                    throw new RuntimeException("can't find key: " + key + ", expected path: " + this.path + ", actual walked path: " + CollectionsKt.joinToString((Iterable)walkedPath, (CharSequence)".", "", "", -1, "...", null));
                }
                JsonElement jsonElement = asJsonObject.get(key);
                Intrinsics.checkExpressionValueIsNotNull(jsonElement, "asJsonObject[it]");
                elm = jsonElement;
                walkedPath.add(key);
            }
        }
        // For path "a.b" on {"a":{"b":5}} the walk ends at the primitive 5, which is then
        // converted to outClass.
        return GsonHelper.fromJson(elm, outClass);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
