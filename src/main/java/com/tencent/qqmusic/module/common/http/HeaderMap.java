/*
 * Collects HTTP header values as an ordered list per name, so callers can append, replace or
 * conditionally add values. HttpRequest reads the resulting map and adds every value as a request
 * property.
 */
package com.tencent.qqmusic.module.common.http;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HeaderMap {
    private final Map<String, List<String>> headers = new HashMap<>();

    /**
     * Skips null values and null or empty names. Repeated adds under one name keep all values in
     * insertion order.
     */
    public void add(String key, String value) {
        if (isInvalid(key, value)) {
            return;
        }
        List<String> values = getOrCreateValues(key);
        values.add(value);
    }

    public void addAll(Map<String, String> headers) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            add(entry.getKey(), entry.getValue());
        }
    }

    public void set(String key, String value) {
        if (isInvalid(key, value)) {
            return;
        }
        List<String> values = getOrCreateValues(key);
        values.clear();
        values.add(value);
    }

    /**
     * Checks only whether the name is present, even with an empty list, so an existing name is
     * never touched.
     */
    public void addIfAbsent(String key, String value) {
        if (this.headers.containsKey(key)) {
            return;
        }
        add(key, value);
    }

    public void remove(String key) {
        headers.remove(key);
    }

    public void clear() {
        headers.clear();
    }

    /**
     * Returns the backing map itself, so changes made through it alter this HeaderMap.
     */
    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    private List<String> getOrCreateValues(String key) {
        List<String> values = headers.get(key);
        if (values == null) {
            values = new ArrayList<>();
            headers.put(key, values);
        }
        return values;
    }

    private static boolean isInvalid(String key, String value) {
        return TextUtils.isEmpty(key) || value == null;
    }
}
