package com.tencent.qqmusic.qzdownloader.util;

import java.util.ArrayDeque;

/**
 * Reuses a few byte buffers of one size among download tasks.
 */
public class BufferPool {
    private final int maxCount;
    private final int size;
    private final ArrayDeque<Buffer2> pool = new ArrayDeque<>();

    public BufferPool(int maxCount, int size) {
        this.maxCount = maxCount;
        this.size = size;
    }

    public synchronized Buffer2 acquire() {
        Buffer2 buffer = pool.poll();
        return buffer != null ? buffer : new Buffer2(size);
    }

    public synchronized void release(Buffer2 buffer) {
        if (buffer != null && pool.size() < maxCount) {
            pool.push(buffer);
        }
    }

    public static class Buffer2 {
        public final byte[] data;

        Buffer2(int size) {
            data = new byte[size];
        }
    }
}
