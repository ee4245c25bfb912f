/*
 * valueAt walks values() in iteration order, so index 1 over [a, b] gives b. Negative or
 * out-of-range indexes give null.
 */
package com.tencent.qqmusic.module.common.util;

import java.util.Map;

public final class MapUtils {
    public static <V> V valueAt(Map<?, V> map, int index) {
        if (map == null) {
            return null;
        }
        int idx = 0;
        for (V value : map.values()) {
            if (index == idx) {
                return value;
            }
            idx++;
        }
        return null;
    }
}
