/*
 * Keeps at most one spare byte array for each of the lengths 1024, 4096 and 8192, shared
 * process-wide under the class lock. recycle parks an array in its empty slot, and obtain hands it
 * back before falling back to allocation.
 */
package com.tencent.qqmusic.mediaplayer;

import com.tencent.blackkey.log.AppLogger;

public class BufferPool {

    private static byte[] cache1024, cache4096, cache8192;

    /**
     * 把java内存回收，对应c++的free
     */
    public synchronized static byte[] recycle(byte[] b) {
        // Arrays of other lengths, or arriving when the slot is full, are dropped; returning null
        // lets callers write b = recycle(b).
        if (b == null)
            return null;
        if (b.length == 1024 && cache1024 == null) {
            cache1024 = b;
        } else if (b.length == 4096 && cache4096 == null) {
            cache4096 = b;
        } else if (b.length == 8192 && cache8192 == null) {
            cache8192 = b;
        }
        return null;
    }

    /**
     * 对应c++的alloc/new，但是缓存了一个
     * @param length  获取多少长度byte数组
     */
    public synchronized static byte[] obtain(int length) {
        AppLogger.d("CBM", "cache get:" + length);
        // A reused array keeps its previous bytes; only a freshly allocated one is zeroed.
        if (length == 1024 && cache1024 != null) {
            byte[] b = cache1024;
            cache1024 = null;
            return b;
        } else if (length == 4096 && cache4096 != null) {
            byte[] b = cache4096;
            cache4096 = null;
            return b;
        } else if (length == 8192 && cache8192 != null) {
            byte[] b = cache8192;
            cache8192 = null;
            return b;
        }
        return new byte[length];
    }

}
