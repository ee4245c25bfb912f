/*
 * Hands out process-wide int ids from one shared atomic counter starting at 100.
 */
package com.tencent.blackkey.frontend.frameworks.cell.interaction;

import java.util.concurrent.atomic.AtomicInteger;

public final class CellIdGenerator {

    public static final CellIdGenerator INSTANCE = new CellIdGenerator();
    private static final AtomicInteger nextId = new AtomicInteger(100);

    private CellIdGenerator() {
    }

    /**
     * Atomic, so concurrent callers get distinct values; the counter wraps past Integer.MAX_VALUE.
     */
    public final int id() {
        return nextId.getAndIncrement();
    }
}
