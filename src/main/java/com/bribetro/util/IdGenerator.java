package com.bribetro.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands each lyric view its own id, used in its log tag and render handler.
 */
public class IdGenerator {
    private static final AtomicInteger sId = new AtomicInteger();

    public static int nextId() {
        return sId.incrementAndGet();
    }
}
