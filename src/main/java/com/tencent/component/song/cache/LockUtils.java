/*
 * Supplies lock objects: LockProvider maps a key to a monitor, and createLockArray builds count
 * distinct plain objects to pick from.
 */
package com.tencent.component.song.cache;

import java.util.ArrayList;
import java.util.List;

public class LockUtils {

    public interface LockProvider<K> {
        Object lockFor(K key);
    }

    public static Object[] createLockArray(int count) {
        List<Object> objects = new ArrayList<>(count);
        for (int i = 0; i < count; ++i) {
            objects.add(new Object());
        }
        return objects.toArray();
    }
}
