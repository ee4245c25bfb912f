/*
 * Maps each key to a set of values and creates the set when the key's first value is added.
 */
package com.tencent.qqmusic.module.common.collection;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

public class MultiMap<K, V> extends HashMap<K, HashSet<V>> {

    /**
     * Returns false for a null value or for a value already in the key's set.
     */
    public boolean addValue(K key, V value) {
        if (value == null)
            return false;

        HashSet<V> values = get(key);
        if (values == null) {
            values = new HashSet<>();
            put(key, values);
        }
        return values.add(value);
    }

    public int countValues(K key) {
        Collection<V> values = get(key);
        // A key with no set counts as zero.
        return values == null ? 0 : values.size();
    }

}
