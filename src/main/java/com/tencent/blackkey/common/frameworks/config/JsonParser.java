package com.tencent.blackkey.common.frameworks.config;

import io.reactivex.functions.BiFunction;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.blackkey.common.json.GsonHelper;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0007\u0018\0 \f*\u0004\b\0\u0010\u00012\u001c\u0012\u0004\u0012\u00020\u0003\u0012\n\u0012\b\u0012\u0004\u0012\u0002H\u00010\u0004\u0012\u0006\u0012\u0004\u0018\u0001H\u00010\u0002:\u0001\fB\r\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\u0002\u0010\u0007J#\u0010\b\u001a\u00028\u00002\u0006\u0010\t\u001a\u00020\u00032\f\u0010\n\u001a\b\u0012\u0004\u0012\u00028\u00000\u0004H\u0016\u00a2\u0006\u0002\u0010\u000bR\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\r", d2 = {"Lcom/tencent/blackkey/common/frameworks/config/JsonParser;", "OUT", "Lio/reactivex/functions/BiFunction;", "Lcom/google/gson/JsonElement;", "Ljava/lang/Class;", "path", "", "(Ljava/lang/String;)V", "apply", "json", "outClass", "(Lcom/google/gson/JsonElement;Ljava/lang/Class;)Ljava/lang/Object;", "Companion", "config_release"})
public final class JsonParser<OUT> implements BiFunction {
    public static final Companion Companion = new Companion();
    private final String path;

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005", d2 = {"Lcom/tencent/blackkey/common/frameworks/config/JsonParser$Companion;", "", "()V", "Path_Delimiters", "", "config_release"})
    public static final class Companion {
        private Companion() {
        }
    }

    public JsonParser(String path) {
        Intrinsics.checkParameterIsNotNull(path, "path");
        this.path = path;
    }

    @Override
    public Object apply(Object json, Object outClass) {
        return parse((JsonElement) json, (Class) outClass);
    }

    public OUT parse(JsonElement json, Class<OUT> outClass) {
        Intrinsics.checkParameterIsNotNull(json, "json");
        Intrinsics.checkParameterIsNotNull(outClass, "outClass");
        if (this.path.length() > 0) {
            JsonElement currentJsonObject = json;
            CharSequence charSequence = this.path;
            String[] delimiters = new String[]{"."};
            List pathList = StringsKt.split(charSequence, delimiters, false, 0);
            List walkedPath = new ArrayList(pathList.size());
            Iterable pathParts = (List) pathList;
            // Empty segments (e.g. from "a..b") are skipped.
            Collection nonEmptyParts = new ArrayList();
            for (Object part : pathParts) {
                String segment = (String) part;
                if (segment.length() > 0) {
                    nonEmptyParts.add(part);
                }
            }
            for (String key : (List<String>) nonEmptyParts) {
                JsonObject jsonObject = currentJsonObject.getAsJsonObject();
                if (jsonObject.has(key)) {
                    currentJsonObject = jsonObject.get(key);
                    Intrinsics.checkExpressionValueIsNotNull(currentJsonObject, "asJsonObject[it]");
                    walkedPath.add(key);
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("can't find key: ");
                    stringBuilder.append(key);
                    stringBuilder.append(", expected path: ");
                    stringBuilder.append(this.path);
                    stringBuilder.append(", actual walked path: ");
                    stringBuilder.append(kotlin.collections.CollectionsKt.joinToString((Iterable) walkedPath, (CharSequence) ".", "", "", -1, "...", null));
                    throw new RuntimeException(stringBuilder.toString());
                }
            }
            return GsonHelper.parseFromJson(currentJsonObject, outClass);
        }
        return GsonHelper.parseFromJson(json, outClass);
    }
}
