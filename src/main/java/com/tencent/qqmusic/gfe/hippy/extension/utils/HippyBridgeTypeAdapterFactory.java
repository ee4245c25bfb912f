/*
 * Gson factory that writes HippyMap trees to JSON and reads JSON objects back into HippyMap.
 * Writing recurses through nested maps and arrays and emits known boxed scalars directly. Reading
 * has two stages: readValue first turns JSON into an intermediate form, where objects are lists of
 * key/value Pairs, empty objects are HippyMap, arrays are plain lists and scalars are boxed.
 * buildMap and buildArray then convert that form into HippyMap and HippyArray. Object keys pass
 * through escapeJsonString while being read, so they are stored in escaped form using the
 * REPLACEMENT_CHARS table.
 */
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

public class HippyBridgeTypeAdapterFactory implements TypeAdapterFactory {
    /**
     * Indexed by character code below 128; a null entry means the character is copied unchanged by
     * escapeJsonString.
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
        // Returning null lets Gson try other factories; isAssignableFrom makes subclasses of
        // HippyMap use this adapter too.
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

            private void writeValue(JsonWriter jsonWriter, Object value) throws IOException {
                if (value == null) {
                    jsonWriter.nullValue();
                } else if (value instanceof HippyMap) {
                    HippyMap hippyMap = (HippyMap) value;
                    jsonWriter.beginObject();
                    // Keys are written in the order keySet yields them, and each value recurses,
                    // so nesting depth in JSON matches the map.
                    if (hippyMap.keySet() != null) {
                        for (String key : hippyMap.keySet()) {
                            jsonWriter.name(key);
                            writeValue(jsonWriter, hippyMap.get(key));
                        }
                    }
                    jsonWriter.endObject();
                } else if (value instanceof HippyArray) {
                    jsonWriter.beginArray();
                    int i = 0;
                    while (true) {
                        HippyArray hippyArray = (HippyArray) value;
                        if (i < hippyArray.size()) {
                            writeValue(jsonWriter, hippyArray.get(i));
                            i++;
                        } else {
                            jsonWriter.endArray();
                            return;
                        }
                    }
                } else {
                    // Float is widened to double and Integer to long before writing, so both come
                    // out as plain JSON numbers.
                    if (value instanceof String) {
                        jsonWriter.value((String) value);
                    } else if (value instanceof Double) {
                        jsonWriter.value(((Double) value).doubleValue());
                    } else if (value instanceof Float) {
                        jsonWriter.value(((Float) value).doubleValue());
                    } else if (value instanceof Integer) {
                        jsonWriter.value((long) ((Integer) value).intValue());
                    } else if (value instanceof Long) {
                        jsonWriter.value(((Long) value).longValue());
                    } else if (value instanceof Boolean) {
                        jsonWriter.value(((Boolean) value).booleanValue());
                    }
                }
            }

            public HippyMap readHippyMap(JsonReader jsonReader) throws IOException {
                // The top level must be an object or null; an array or scalar at the root fails
                // with the reader's path in the message.
                switch (jsonReader.peek()) {
                    case NULL:
                        jsonReader.nextNull();
                        return null;
                    case BEGIN_OBJECT:
                        // An empty top-level object gives an empty entry list, which buildMap
                        // turns into an empty HippyMap.
                        return buildMap(readObjectEntries(jsonReader));
                    default:
                        throw new IOException("expecting object: " + jsonReader.getPath());
                }
            }

            // Nested objects arrive as lists of pairs (empty ones as HippyMap), arrays as plain lists.
            private HippyMap buildMap(List<Pair<String, Object>> list) throws IOException {
                HippyMap hippyMap = new HippyMap();
                for (Pair pair : list) {
                    String key = (String) pair.first;
                    Object value = pair.second;
                    if (value instanceof List) {
                        List nested = (List) value;
                        // An object's entries are a list of Pair, and array items never are, so
                        // the first element tells them apart. An empty object is read as an empty
                        // HippyMap, so an empty list is always an array.
                        if (nested.isEmpty() || !(nested.get(0) instanceof Pair)) {
                            HippyArray buildArray = buildArray(nested);
                            if (buildArray != null) {
                                hippyMap.pushArray(key, buildArray);
                            }
                        } else {
                            HippyMap buildMap = buildMap(nested);
                            if (buildMap != null) {
                                hippyMap.pushMap(key, buildMap);
                            }
                        }
                    } else {
                        // Scalars, empty objects and JSON nulls are stored as read, so a null value still creates
                        // its key.
                        hippyMap.pushObject(key, value);
                    }
                }
                return hippyMap;
            }

            // Items here come from readValue, so they are null, String, Boolean, Integer, Long,
            // Double, HippyMap or List; Float never occurs because readNumber yields no Float, and
            // any other type throws IOException.
            private HippyArray buildArray(List list) throws IOException {
                HippyArray hippyArray = new HippyArray();
                int i = 0;
                while (i < list.size()) {
                    Object item = list.get(i);
                    if (item instanceof String) {
                        hippyArray.pushString((String) item);
                    } else if (item instanceof Boolean) {
                        hippyArray.pushBoolean(((Boolean) item).booleanValue());
                    } else if (item instanceof Integer) {
                        hippyArray.pushInt(((Integer) item).intValue());
                    } else if (item instanceof Long) {
                        hippyArray.pushLong(((Long) item).longValue());
                    } else if (item instanceof Double) {
                        hippyArray.pushDouble(((Double) item).doubleValue());
                    } else if (item instanceof HippyMap) {
                        hippyArray.pushMap((HippyMap) item);
                    } else if (item instanceof List) {
                        List nested = (List) item;
                        // The same object-or-array test as in buildMap: a list whose first element
                        // is a Pair holds object entries.
                        if (nested.isEmpty() || !(nested.get(0) instanceof Pair)) {
                            HippyArray buildArray = buildArray(nested);
                            if (buildArray != null) {
                                hippyArray.pushArray(buildArray);
                            }
                        } else {
                            HippyMap buildMap = buildMap(nested);
                            if (buildMap != null) {
                                hippyArray.pushMap(buildMap);
                            }
                        }
                    } else if (item == null) {
                        hippyArray.pushNull();
                    } else {
                        throw new IOException("Illegal key, value: " + item);
                    }
                    i++;
                }
                return hippyArray;
            }

            // Entries keep their JSON order, and a repeated key yields a separate Pair each time
            // it appears.
            private List<Pair<String, Object>> readObjectEntries(JsonReader jsonReader) throws IOException {
                ArrayList arrayList = new ArrayList();
                jsonReader.beginObject();
                while (jsonReader.peek() != JsonToken.END_OBJECT) {
                    switch (jsonReader.peek()) {
                        case NAME:
                            // The name is read before readValue, which matches the order of the
                            // stream; the key is escaped, so a key holding a tab is stored with a
                            // backslash and t.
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
                        // An empty object becomes an empty HippyMap here rather than an empty
                        // list, which is what lets buildMap and buildArray treat every empty list
                        // as an array.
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
                // nextString returns the number's literal text; upper-casing it makes a lower-case
                // exponent such as 1e3 visible to the check below.
                String upperCase = jsonReader.nextString().toUpperCase();
                if (upperCase.contains(".") || upperCase.contains("E")) {
                    // Examples: "1.5" and "1E3" both become Double, the latter 1000.0.
                    return Double.valueOf(upperCase);
                }
                // Integer text outside the long range makes Long.parseLong throw
                // NumberFormatException, which ends the read.
                long parseLong = Long.parseLong(upperCase);
                boolean fitsInInt = true;
                if (parseLong < Integer.MIN_VALUE || parseLong > Integer.MAX_VALUE) {
                    fitsInInt = false;
                }
                // Example: "42" becomes Integer 42, while "3000000000" exceeds Integer.MAX_VALUE
                // and becomes Long.
                return fitsInInt ? Integer.valueOf((int) parseLong) : Long.valueOf(parseLong);
            }

            // Each element goes through readValue, so nested arrays become nested lists and nested
            // objects become Pair lists or HippyMap.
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
                String replacement = strArr[charAt];
                if (replacement == null) {
                    stringBuffer.append(charAt);
                } else {
                    stringBuffer.append(replacement);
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
