// Stand-in for Hippy's HippyMap (com.tencent.mtt.hippy.common), the engine's JS object on the native side; Hippy's
// engine is served by no registry. Keys in the order pushed.
package com.tencent.mtt.hippy.common;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class HippyMap {
    private final Map<String, Object> data = new LinkedHashMap<>();

    public void pushString(String key, String value) { data.put(key, value); }
    public void pushInt(String key, int value) { data.put(key, value); }
    public void pushLong(String key, long value) { data.put(key, value); }
    public void pushDouble(String key, double value) { data.put(key, value); }
    public void pushBoolean(String key, boolean value) { data.put(key, value); }
    public void pushMap(String key, HippyMap value) { data.put(key, value); }
    public void pushArray(String key, HippyArray value) { data.put(key, value); }
    public void pushNull(String key) { data.put(key, null); }
    public void pushObject(String key, Object value) { data.put(key, value); }

    public Object get(String key) { return data.get(key); }
    public boolean containsKey(String key) { return data.containsKey(key); }
    public Set<String> keySet() { return data.keySet(); }
    public int size() { return data.size(); }

    public String getString(String key) {
        Object value = data.get(key);
        return value instanceof String ? (String) value : null;
    }

    public int getInt(String key) {
        Object value = data.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(data.get(key));
    }

    public HippyMap getMap(String key) {
        Object value = data.get(key);
        return value instanceof HippyMap ? (HippyMap) value : null;
    }

    public HippyArray getArray(String key) {
        Object value = data.get(key);
        return value instanceof HippyArray ? (HippyArray) value : null;
    }

    @Override
    public String toString() { return data.toString(); }
}
