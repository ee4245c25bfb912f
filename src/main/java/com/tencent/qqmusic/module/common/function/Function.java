/*
 * Maps one input of type T to a result of type R.
 */
package com.tencent.qqmusic.module.common.function;

public interface Function<T, R> {
    R apply(T t);
}
