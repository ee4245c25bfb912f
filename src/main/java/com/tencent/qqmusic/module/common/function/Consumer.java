/*
 * Callback that receives one value of type T and returns nothing.
 */
package com.tencent.qqmusic.module.common.function;

public interface Consumer<T> {
    void accept(T t);
}
