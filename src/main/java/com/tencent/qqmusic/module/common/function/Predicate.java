/*
 * Tests one value of type T, returning true or false from apply.
 */
package com.tencent.qqmusic.module.common.function;

public interface Predicate<T> {
    boolean apply(T t);
}
