package com.tencent.qqmusic.gfe.hippy.extension.utils;

import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.tencent.mtt.hippy.common.HippyArray;
import com.tencent.mtt.hippy.common.HippyMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson factory that reads and writes HippyMap as a JSON object. Nested objects become HippyMap and
 * arrays become HippyArray.
 */
public class HippyBridgeTypeAdapterFactory implements TypeAdapterFactory {
    /**
     * Escape table indexed by ASCII code. A null slot means the character is copied unchanged.
     */
    private static final String[] REPLACEMENT_CHARS = new String[128];

    static {
        for (int i = 0; i <= 31; i++) {
            REPLACEMENT_CHARS[i] = String.format("\\u%04x", new Object[]{Integer.valueOf(i)});
        }
        String[] strArr = REPLACEMENT_CHARS;
        strArr[34] = "\\\"";
        strArr[92] = "\\\\";
        strArr[9] = "\\t";
        strArr[8] = "\\b";
        strArr[10] = "\\n";
        strArr[13] = "\\r";
        strArr[12] = "\\f";
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Returning null lets Gson try other factories for every other type. Subclasses of
        // HippyMap are handled here too.
        if (!HippyMap.class.isAssignableFrom(typeToken.getRawType())) {
            return null;
        }
        return (TypeAdapter<T>) new TypeAdapter() {
            @Override
            public void write(JsonWriter jsonWriter, Object t) throws IOException {
                writeMap(jsonWriter, (HippyMap) t);
            }

            @Override
            public Object read(JsonReader jsonReader) throws IOException {
                return readHippyMap(jsonReader);
            }

            public void writeMap(JsonWriter jsonWriter, HippyMap hippyMap) throws IOException {
                writeValue(jsonWriter, hippyMap);
            }

            private void writeValue(JsonWriter jsonWriter, Object obj) throws IOException {
                if (obj == null) {
                    jsonWriter.nullValue();
                } else if (obj instanceof HippyMap) {
                    HippyMap hippyMap = (HippyMap) obj;
                    // Keys are written as stored, and JsonWriter applies its own string escaping.
                    jsonWriter.beginObject();
                    if (hippyMap.keySet() != null) {
                        for (String str : hippyMap.keySet()) {
                            jsonWriter.name(str);
                            writeValue(jsonWriter, hippyMap.get(str));
                        }
                    }
                    jsonWriter.endObject();
                } else if (obj instanceof HippyArray) {
                    jsonWriter.beginArray();
                    int i = 0;
                    while (true) {
                        HippyArray hippyArray = (HippyArray) obj;
                        if (i < hippyArray.size()) {
                            writeValue(jsonWriter, hippyArray.get(i));
                            i++;
                        } else {
                            jsonWriter.endArray();
                            return;
                        }
                    }
                } else {
                    // Float is widened to double and Integer to long. Values of any other type
                    // produce no output here.
                    if (obj instanceof String) {
                        jsonWriter.value((String) obj);
                    } else if (obj instanceof Double) {
                        jsonWriter.value(((Double) obj).doubleValue());
                    } else if (obj instanceof Float) {
                        jsonWriter.value(((Float) obj).doubleValue());
                    } else if (obj instanceof Integer) {
                        jsonWriter.value((long) ((Integer) obj).intValue());
                    } else if (obj instanceof Long) {
                        jsonWriter.value(((Long) obj).longValue());
                    } else if (obj instanceof Boolean) {
                        jsonWriter.value(((Boolean) obj).booleanValue());
                    }
                }
            }

            public HippyMap readHippyMap(JsonReader jsonReader) throws IOException {
                // The top level must be an object or null. An array or scalar fails with the JSON
                // path in the message.
                switch (jsonReader.peek()) {
                    case NULL:
                        jsonReader.nextNull();
                        return null;
                    case BEGIN_OBJECT:
                        return buildMap(readObjectEntries(jsonReader));
                    default:
                        throw new IOException("expecting object: " + jsonReader.getPath());
                }
            }

            // Nested objects arrive as lists of pairs (empty ones as HippyMap), arrays as plain lists.
            private HippyMap buildMap(List<Pair<String, Object>> list) throws IOException {
                HippyMap hippyMap = new HippyMap();
                for (Pair pair : list) {
                    String str = (String) pair.first;
                    Object obj = pair.second;
                    if (obj instanceof List) {
                        List list2 = (List) obj;
                        // An object's entries are a list of Pair, and array items never are, so
                        // the first element tells them apart. An empty object is read as an empty
                        // HippyMap, so an empty list is always an array.
                        if (list2.isEmpty() || !(list2.get(0) instanceof Pair)) {
                            HippyArray buildArray = buildArray(list2);
                            if (buildArray != null) {
                                hippyMap.pushArray(str, buildArray);
                            }
                        } else {
                            HippyMap buildMap = buildMap(list2);
                            if (buildMap != null) {
                                hippyMap.pushMap(str, buildMap);
                            }
                        }
                    } else {
                        // Scalars, empty objects and JSON nulls are stored as read, so a null value still creates
                        // its key.
                        hippyMap.pushObject(str, obj);
                    }
                }
                return hippyMap;
            }

            private HippyArray buildArray(List list) throws IOException {
                HippyArray hippyArray = new HippyArray();
                int i = 0;
                while (i < list.size()) {
                    Object obj = list.get(i);
                    // Only the types readValue can produce are accepted; anything else throws.
                    if (obj instanceof String) {
                        hippyArray.pushString((String) obj);
                    } else if (obj instanceof Boolean) {
                        hippyArray.pushBoolean(((Boolean) obj).booleanValue());
                    } else if (obj instanceof Integer) {
                        hippyArray.pushInt(((Integer) obj).intValue());
                    } else if (obj instanceof Long) {
                        hippyArray.pushLong(((Long) obj).longValue());
                    } else if (obj instanceof Double) {
                        hippyArray.pushDouble(((Double) obj).doubleValue());
                    } else if (obj instanceof HippyMap) {
                        hippyArray.pushMap((HippyMap) obj);
                    } else if (obj instanceof List) {
                        List list2 = (List) obj;
                        if (list2.isEmpty() || !(list2.get(0) instanceof Pair)) {
                            HippyArray buildArray = buildArray(list2);
                            if (buildArray != null) {
                                hippyArray.pushArray(buildArray);
                            }
                        } else {
                            HippyMap buildMap = buildMap(list2);
                            if (buildMap != null) {
                                hippyArray.pushMap(buildMap);
                            }
                        }
                    } else if (obj == null) {
                        // Null elements are kept so array positions stay aligned.
                        hippyArray.pushNull();
                    } else {
                        throw new IOException("Illegal key, value: " + obj);
                    }
                    i++;
                }
                return hippyArray;
            }

            private List<Pair<String, Object>> readObjectEntries(JsonReader jsonReader) throws IOException {
                ArrayList arrayList = new ArrayList();
                jsonReader.beginObject();
                while (jsonReader.peek() != JsonToken.END_OBJECT) {
                    switch (jsonReader.peek()) {
                        case NAME:
                            // Only keys read from JSON are escaped: a key a"b is stored as a\"b,
                            // while string values stay as read. Entries keep source order, and a
                            // repeated key yields two pairs.
                            arrayList.add(new Pair(HippyBridgeTypeAdapterFactory.this.escapeJsonString(jsonReader.nextName()), readValue(jsonReader)));
                            break;
                        case END_OBJECT:
                            break;
                        default:
                            throw new IOException("expecting object: " + jsonReader.getPath());
                    }
                }
                jsonReader.endObject();
                return arrayList;
            }

            private Object readValue(JsonReader jsonReader) throws IOException {
                switch (jsonReader.peek()) {
                    case NULL:
                        jsonReader.nextNull();
                        return null;
                    case BEGIN_OBJECT:
                        List<Pair<String, Object>> entries = readObjectEntries(jsonReader);
                        return entries.isEmpty() ? new HippyMap() : entries;
                    case BEGIN_ARRAY:
                        return readArray(jsonReader);
                    case BOOLEAN:
                        return Boolean.valueOf(jsonReader.nextBoolean());
                    case NUMBER:
                        return readNumber(jsonReader);
                    case STRING:
                        return jsonReader.nextString();
                    default:
                        throw new IOException("expecting value: " + jsonReader.getPath());
                }
            }

            private Object readNumber(JsonReader jsonReader) throws IOException {
                // Upper-casing lets "1e3" match the exponent test. Examples: "1.5" and "1e3" give
                // Double, "42" gives Integer, "3000000000" gives Long.
                String upperCase = jsonReader.nextString().toUpperCase();
                if (upperCase.contains(".") || upperCase.contains("E")) {
                    return Double.valueOf(upperCase);
                }
                // An integer outside the long range throws NumberFormatException here rather than
                // IOException.
                long parseLong = Long.parseLong(upperCase);
                boolean z = true;
                if (parseLong < -2147483648L || parseLong > 2147483647L) {
                    z = false;
                }
                return z ? Integer.valueOf((int) parseLong) : Long.valueOf(parseLong);
            }

            private List readArray(JsonReader jsonReader) throws IOException {
                ArrayList arrayList = new ArrayList();
                jsonReader.beginArray();
                while (jsonReader.peek() != JsonToken.END_ARRAY) {
                    arrayList.add(readValue(jsonReader));
                }
                jsonReader.endArray();
                return arrayList;
            }
        };
    }

    private String escapeJsonString(String str) {
        String[] strArr = REPLACEMENT_CHARS;
        StringBuffer stringBuffer = new StringBuffer();
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if (charAt < 128) {
                String str2 = strArr[charAt];
                if (str2 == null) {
                    stringBuffer.append(charAt);
                } else {
                    stringBuffer.append(str2);
                }
            } else if (charAt == 8232) {
                stringBuffer.append("\\u2028");
            } else if (charAt == 8233) {
                stringBuffer.append("\\u2029");
            } else {
                stringBuffer.append(charAt);
            }
        }
        return stringBuffer.toString();
    }
}
