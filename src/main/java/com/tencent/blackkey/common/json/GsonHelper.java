package com.tencent.blackkey.common.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.tencent.blackkey.log.AppLogger;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@Metadata(mv = {1, 1, 16}, d1 = {"\u0000\u0094\u0001\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0006\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\t\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010 \n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0012\n\u0002\b\u0007\b\u00c6\u0002\u0018\u00002\u00020\u0001:\u0003>?@B\u0007\b\u0002¢\u0006\u0002\u0010\u0002J\"\u0010\u0007\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\n2\u0006\u0010\u000b\u001a\u00020\u00062\u0006\u0010\f\u001a\u00020\bH\u0007J\"\u0010\r\u001a\u00020\u000e2\b\u0010\t\u001a\u0004\u0018\u00010\n2\u0006\u0010\u000b\u001a\u00020\u00062\u0006\u0010\f\u001a\u00020\u000eH\u0007J?\u0010\u000f\u001a\u0004\u0018\u0001H\u0010\"\u0004\b\u0000\u0010\u00102\b\u0010\t\u001a\u0004\u0018\u00010\n2\u0006\u0010\u000b\u001a\u00020\u00062\b\u0010\f\u001a\u0004\u0018\u0001H\u00102\f\u0010\u0011\u001a\b\u0012\u0004\u0012\u0002H\u00100\u0012H\u0007¢\u0006\u0002\u0010\u0013J\u001a\u0010\u0014\u001a\u00020\u00152\b\u0010\t\u001a\u0004\u0018\u00010\n2\u0006\u0010\u000b\u001a\u00020\u0006H\u0007J\"\u0010\u0014\u001a\u00020\u00152\b\u0010\t\u001a\u0004\u0018\u00010\n2\u0006\u0010\u000b\u001a\u00020\u00062\u0006\u0010\f\u001a\u00020\u0015H\u0007J\u001c\u0010\u0016\u001a\u0004\u0018\u00010\n2\b\u0010\t\u001a\u0004\u0018\u00010\n2\u0006\u0010\u000b\u001a\u00020\u0006H\u0007J&\u0010\u0016\u001a\u0004\u0018\u00010\n2\b\u0010\t\u001a\u0004\u0018\u00010\n2\u0006\u0010\u000b\u001a\u00020\u00062\b\u0010\f\u001a\u0004\u0018\u00010\nH\u0007J\u001a\u0010\u0017\u001a\u00020\u00182\b\u0010\t\u001a\u0004\u0018\u00010\n2\u0006\u0010\u000b\u001a\u00020\u0006H\u0007J\"\u0010\u0017\u001a\u00020\u00182\b\u0010\t\u001a\u0004\u0018\u00010\n2\u0006\u0010\u000b\u001a\u00020\u00062\u0006\u0010\f\u001a\u00020\u0018H\u0007J?\u0010\u0019\u001a\u0004\u0018\u0001H\u0010\"\u0004\b\u0000\u0010\u00102\b\u0010\t\u001a\u0004\u0018\u00010\n2\u0006\u0010\u000b\u001a\u00020\u00062\b\u0010\f\u001a\u0004\u0018\u0001H\u00102\f\u0010\u0011\u001a\b\u0012\u0004\u0012\u0002H\u00100\u001aH\u0002¢\u0006\u0002\u0010\u001bJ\u001c\u0010\u001c\u001a\u0004\u0018\u00010\u00062\b\u0010\t\u001a\u0004\u0018\u00010\n2\u0006\u0010\u000b\u001a\u00020\u0006H\u0007J&\u0010\u001c\u001a\u0004\u0018\u00010\u00062\b\u0010\t\u001a\u0004\u0018\u00010\n2\u0006\u0010\u000b\u001a\u00020\u00062\b\u0010\f\u001a\u0004\u0018\u00010\u0006H\u0007J\b\u0010\u001d\u001a\u00020\u0004H\u0007J#\u0010\u001e\u001a\u00020\u001f2\u0019\u0010 \u001a\u0015\u0012\u0004\u0012\u00020\"\u0012\u0004\u0012\u00020\u001f\u0018\u00010!¢\u0006\u0002\b#H\u0007J\u0010\u0010$\u001a\u00020%2\u0006\u0010&\u001a\u00020\u0006H\u0007J(\u0010'\u001a\u00020(\"\u0004\b\u0000\u0010\u00102\f\u0010)\u001a\b\u0012\u0004\u0012\u0002H\u00100*2\n\u0010+\u001a\u0006\u0012\u0002\b\u00030,H\u0007J\u0016\u0010-\u001a\u00020(2\f\u0010)\u001a\b\u0012\u0004\u0012\u00020\u00150*H\u0007J\u0016\u0010.\u001a\u00020/2\f\u0010)\u001a\b\u0012\u0004\u0012\u00020\u00180*H\u0007J\u0016\u00100\u001a\u00020(2\f\u0010)\u001a\b\u0012\u0004\u0012\u00020\u00060*H\u0007J%\u00101\u001a\u0002H\u0010\"\u0004\b\u0000\u0010\u00102\b\u00102\u001a\u0004\u0018\u0001H\u00102\u0006\u0010\f\u001a\u0002H\u0010H\u0007¢\u0006\u0002\u00103J)\u00104\u001a\u0002H\u0010\"\u0004\b\u0000\u0010\u00102\u0006\u00105\u001a\u00020/2\f\u00106\u001a\b\u0012\u0004\u0012\u0002H\u001007H\u0007¢\u0006\u0002\u00108J)\u00104\u001a\u0002H\u0010\"\u0004\b\u0000\u0010\u00102\u0006\u00109\u001a\u00020:2\f\u00106\u001a\b\u0012\u0004\u0012\u0002H\u001007H\u0007¢\u0006\u0002\u0010;J)\u00104\u001a\u0002H\u0010\"\u0004\b\u0000\u0010\u00102\u0006\u00109\u001a\u00020\u00062\f\u00106\u001a\b\u0012\u0004\u0012\u0002H\u001007H\u0007¢\u0006\u0002\u0010<J\u0010\u0010=\u001a\u00020\u00062\u0006\u00102\u001a\u00020/H\u0007J\u0012\u0010=\u001a\u00020\u00062\b\u00102\u001a\u0004\u0018\u00010\u0001H\u0007R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082.¢\u0006\u0002\n\u0000R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082T¢\u0006\u0002\n\u0000¨\u0006A"}, d2 = {"Lcom/tencent/blackkey/common/utils/GsonHelper;", "", "()V", "GSON", "Lcom/google/gson/Gson;", "TAG", "", "getBigDecimal", "Ljava/math/BigDecimal;", "obj", "Lcom/google/gson/JsonObject;", "key", "defVal", "getDouble", "", "getElement", "T", "listener", "Lcom/tencent/blackkey/common/utils/GsonHelper$IGetElementListener;", "(Lcom/google/gson/JsonObject;Ljava/lang/String;Ljava/lang/Object;Lcom/tencent/blackkey/common/utils/GsonHelper$IGetElementListener;)Ljava/lang/Object;", "getInt", "", "getJsonObj", "getLong", "", "getPrimitive", "Lcom/tencent/blackkey/common/utils/GsonHelper$IGetPrimitiveListener;", "(Lcom/google/gson/JsonObject;Ljava/lang/String;Ljava/lang/Object;Lcom/tencent/blackkey/common/utils/GsonHelper$IGetPrimitiveListener;)Ljava/lang/Object;", "getString", "gson", "init", "", "builderAction", "Lkotlin/Function1;", "Lcom/google/gson/GsonBuilder;", "Lkotlin/ExtensionFunctionType;", "isTextEmpty", "", "text", "mapArray", "Lcom/google/gson/JsonArray;", "list", "", "typeToken", "Lcom/google/gson/reflect/TypeToken;", "mapIntArray", "mapLongArray", "Lcom/google/gson/JsonElement;", "mapStrArray", "nonNull", "src", "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", "parseFromJson", "data", "classOfT", "Ljava/lang/Class;", "(Lcom/google/gson/JsonElement;Ljava/lang/Class;)Ljava/lang/Object;", "json", "", "([BLjava/lang/Class;)Ljava/lang/Object;", "(Ljava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;", "toJson", "IGetElementListener", "IGetListener", "IGetPrimitiveListener", "tools-json_release"})
public final class GsonHelper {
    private static Gson InstancegSON;
    public static final GsonHelper INSTANCE;
    
    public static final void init(final Function1<? super GsonBuilder, Unit> builderAction) {
        final Gson gson;
        if (builderAction != null) {
            final GsonBuilder gsonBuilder = new GsonBuilder();
            builderAction.invoke(gsonBuilder);
            gson = gsonBuilder.create();
        }
        else {
            gson = new Gson();
        }
        GsonHelper.InstancegSON = gson;
    }
    
    public static final Gson gson() {
        return GsonHelper.InstancegSON;
    }
    
    public static final <T> T parseFromJson(final String json, final Class<T> classOfT) throws JsonParseException {
        return GsonHelper.InstancegSON.fromJson(json, classOfT);
    }
    
    public static final <T> T parseFromJson(final JsonElement data, final Class<T> classOfT) throws JsonParseException {
        return GsonHelper.InstancegSON.fromJson(data, classOfT);
    }
    
    public static final String toJson(final Object src) {
        return GsonHelper.InstancegSON.toJson(src);
    }
    
    public static final String toJson(final JsonElement src) {
        return GsonHelper.InstancegSON.toJson(src);
    }
    
    public static final JsonObject getJsonObj(final JsonObject obj, final String key) {
        return getJsonObj(obj, key, (JsonObject)null);
    }
    
    public static final JsonObject getJsonObj(final JsonObject jsonObject, final String key, final JsonObject defVal) {
        return getElement(jsonObject, key, defVal, new IGetElementListener<JsonObject>() {
            @Override
            public boolean isCorrectType( JsonElement arg) {
                return arg.isJsonObject();
            }

            @Override
            public JsonObject map( JsonElement arg) {
                return arg.getAsJsonObject();
            }
        });
    }
    
    public static final String getString(final JsonObject jsonObject, final String key) {
        return getString(jsonObject, key, (String)null);
    }
    
    public static final String getString(final JsonObject jsonObject, final String key, final String defVal) {
        return GsonHelper.INSTANCE.getPrimitive(jsonObject, key, defVal, new IGetPrimitiveListener<String>() {
            @Override
            public boolean isCorrectType(final JsonPrimitive o) {
                return this.isString(o);
            }

            @Override
            public String map(final JsonPrimitive arg) {
                return arg.getAsString();
            }
            
            public boolean isString(final JsonPrimitive jsonPrimitive) {
                return jsonPrimitive.isString();
            }
        });
    }
    
    public static final int getInt(final JsonObject jsonObject, final String key) {
        return getInt(jsonObject, key, -1);
    }
    
    public static final int getInt(final JsonObject jsonObject, final String key, final int defVal) {
        final Object primitive = GsonHelper.INSTANCE.getPrimitive(jsonObject, key, defVal, new IGetPrimitiveListener<Integer>() {
            public boolean isNumberOrString(final JsonPrimitive jsonPrimitive) {
                return jsonPrimitive.isNumber() || jsonPrimitive.isString();
            }

            @Override
            public boolean isCorrectType(final JsonPrimitive o) {
                return isNumberOrString(o);
            }

            @Override
            public Integer map(final JsonPrimitive arg) {
                return arg.getAsInt();
            }
        });
        return (int)primitive;
    }
    
    public static final long getLong(final JsonObject jsonObject, final String key) {
        return getLong(jsonObject, key, -1L);
    }
    
    public static final long getLong(final JsonObject jsonObject, final String key, final long defVal) {
        final Object primitive = GsonHelper.INSTANCE.getPrimitive(jsonObject, key, defVal, new IGetPrimitiveListener<Long>() {
            public boolean isNumberOrString( JsonPrimitive arg) {
                return arg.isNumber() || arg.isString();
            }

            @Override
            public boolean isCorrectType(final JsonPrimitive o) {
                return isNumberOrString(o);
            }

            @Override
            public Long map(final JsonPrimitive arg) {
                return arg.getAsLong();
            }
        });
        return (long)primitive;
    }

    public static final double getDouble(final JsonObject jsonObject, final String key, final double defVal) {
        final Object primitive = GsonHelper.INSTANCE.getPrimitive(jsonObject, key, defVal, new IGetPrimitiveListener<Double>() {
            public boolean isNumberOrString( JsonPrimitive arg) {
                return arg.isNumber() || arg.isString();
            }

            @Override
            public boolean isCorrectType(final JsonPrimitive o) {
                return isNumberOrString(o);
            }

            @Override
            public Double map(final JsonPrimitive arg) {
                return arg.getAsDouble();
            }
        });
        return (Double)primitive;
    }
    
    private final <T> T getPrimitive(final JsonObject jsonObject, final String key, final T defVal, final IGetPrimitiveListener<T> getPrimitiveListener) {
        if (jsonObject != null) {
            if (jsonObject.has(key)) {
                final JsonPrimitive primitive = getElement(jsonObject, key, null, new IGetElementListener<JsonPrimitive>() {
                    @Override
                    public boolean isCorrectType(final JsonElement o) {
                        return isPrimitive(o);
                    }
                    
                    @Override
                    public JsonPrimitive map(final JsonElement jsonElement) {
                        return jsonElement.getAsJsonPrimitive();
                    }
                    
                    public boolean isPrimitive(final JsonElement jsonElement) {
                        return jsonElement.isJsonPrimitive();
                    }
                });
                if (primitive != null) {
                    if (!getPrimitiveListener.isCorrectType(primitive)) {
                        return defVal;
                    }
                    try {
                        return getPrimitiveListener.map(primitive);
                    }
                    catch (Exception ex) {
                        AppLogger.INSTANCE.error("GsonHelper", "[getPrimitive] failed to map value: " + primitive);
                        return defVal;
                    }
                }
            }
        }
        return defVal;
    }
    
    public static final <T> T getElement(final JsonObject obj, final String key, T defVal, final IGetElementListener<T> listener) {
        if (obj != null) {
            if (obj.has(key)) {
                final JsonElement value = obj.get(key);
                if (value != null) {
                    if (!listener.isCorrectType(value)) {
                        return defVal;
                    }
                    defVal = listener.map(value);
                }
            }
        }
        return defVal;
    }
    
    private GsonHelper() {
    }
    
    static {
        INSTANCE = new GsonHelper();
    }
    
    @Metadata(mv = { 1, 1, 16 }, d1 = { "\0\u0010\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\0*\u0004\b\0\u0010\u00012\u000e\u0012\u0004\u0012\u0002H\u0001\u0012\u0004\u0012\u00020\u00030\u0002\u00a8\u0006\u0004" }, d2 = { "Lcom/tencent/blackkey/common/utils/GsonHelper$IGetElementListener;", "T", "Lcom/tencent/blackkey/common/utils/GsonHelper$IGetListener;", "Lcom/google/gson/JsonElement;", "tools-json_release" })
    public interface IGetElementListener<T> extends IGetListener<T, JsonElement>
    {
    }
    
    @Metadata(mv = { 1, 1, 16 }, d1 = { "\0\u0016\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000b\n\u0002\b\u0005\bf\u0018\0*\u0004\b\0\u0010\u0001*\u0004\b\u0001\u0010\u00022\u00020\u0003J\u0015\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00028\u0001H&\u00a2\u0006\u0002\u0010\u0007J\u0015\u0010\b\u001a\u00028\u00002\u0006\u0010\u0006\u001a\u00028\u0001H&\u00a2\u0006\u0002\u0010\t\u00a8\u0006\n" }, d2 = { "Lcom/tencent/blackkey/common/utils/GsonHelper$IGetListener;", "T", "K", "", "isCorrectType", "", "arg", "(Ljava/lang/Object;)Z", "map", "(Ljava/lang/Object;)Ljava/lang/Object;", "tools-json_release" })
    public interface IGetListener<T, K>
    {
        boolean isCorrectType( K value);
        
        T map( K value);
    }
    
    @Metadata(mv = { 1, 1, 16 }, d1 = { "\0\u0010\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\bb\u0018\0*\u0004\b\0\u0010\u00012\u000e\u0012\u0004\u0012\u0002H\u0001\u0012\u0004\u0012\u00020\u00030\u0002\u00a8\u0006\u0004" }, d2 = { "Lcom/tencent/blackkey/common/utils/GsonHelper$IGetPrimitiveListener;", "T", "Lcom/tencent/blackkey/common/utils/GsonHelper$IGetListener;", "Lcom/google/gson/JsonPrimitive;", "tools-json_release" })
    interface IGetPrimitiveListener<T> extends IGetListener<T, JsonPrimitive>
    {
    }
}
