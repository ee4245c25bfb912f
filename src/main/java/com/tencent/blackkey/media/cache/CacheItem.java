/*
 * Base for cached media files, each with its file, a key and a priority. Ordering goes through
 * compareItems: items of different classes compare by file length, and items of one class defer to
 * the subclass's compareSameType.
 */
package com.tencent.blackkey.media.cache;

import java.io.File;

public abstract class CacheItem implements Comparable {
    // 文件路径
    public final  File   file;
    // item的key
    public final  String key;
    // item的优先级
    public final  int    priority;

    @Override
    public int compareTo(Object other) {
        // The cast is unchecked, so comparing with anything that is not a CacheItem throws
        // ClassCastException.
        return compareItems((CacheItem) other);
    }

    public CacheItem(File file, String key, int priority) {
        this.file = file;
        this.key = key;
        this.priority = priority;
    }

    public boolean isValid() {
        return checkValidity();
    }

    public int compareItems(CacheItem other) {
        // 类型不同时按文件大小比较，类型相同时交给子类比较
        if (other.getClass() != this.getClass()) {
            return Long.compare(this.file.length(), other.file.length());
        } else {
            return compareSameType(other);
        }
    }

    protected abstract boolean checkValidity();

    protected abstract int compareSameType(CacheItem other);
}
