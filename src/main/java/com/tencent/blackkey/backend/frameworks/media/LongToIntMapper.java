/*
 * Narrows each Long play position from the manager to int for the position publisher. The cast
 * keeps only the low 32 bits, so values above Integer.MAX_VALUE wrap.
 */
package com.tencent.blackkey.backend.frameworks.media;

import io.reactivex.functions.Function;

final class LongToIntMapper<T, R> implements Function<T, R> {
    public static final LongToIntMapper INSTANCE = new LongToIntMapper();

    @Override
    public Object apply(Object o) {
        return toInt((Long) o);
    }

    public final int toInt(Long it) {
        return (int) it.longValue();
    }
}
