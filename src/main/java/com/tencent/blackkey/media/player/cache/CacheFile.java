/*
 * Abstract cached media file that pairs a File with its URI and a priority, and leaves validity
 * and same-kind ordering to subclasses through checkValid and compareSameKind. compareTo casts its
 * argument to CacheFile and hands it to compareCacheFile. That method passes same-class pairs to
 * compareSameKind and orders mixed-class pairs by file length.
 */
package com.tencent.blackkey.media.player.cache;

import com.tencent.blackkey.media.player.CryptoMethods;

import java.io.File;

public abstract class CacheFile implements Comparable {
    public final File file;
    public final String uri;
    @CryptoMethods
    public final int priority;

    public CacheFile(File file, String uri, int priority) {
        this.file = file;
        this.uri = uri;
        this.priority = priority;
    }

    protected abstract boolean checkValid();

    public boolean isValid() {
        return checkValid();
    }

    protected abstract int compareSameKind(CacheFile other);

    public int compareCacheFile(CacheFile another) {
        //分两种情况，如果file是不同的类，直接视为不想等，返回文件size不等
        if (another.getClass() != getClass()) {
            // The long difference is clamped to int range before the cast: for lengths
            // 5,000,000,000 and 0 the difference exceeds an int, so the result is
            // Integer.MAX_VALUE.
            return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, file.length() - another.file.length()));
        }
        //同一种类文件的比较，由具体的类实现
        return compareSameKind(another);
    }

    @Override
    public int compareTo(Object another) {
        return compareCacheFile((CacheFile) another);
    }
}
