/*
 * Declares a generic read and write of one value of type T.
 */
package com.lordaren.cyclone.builder.controller.base;

public interface ValueProxy<T> {
    T get();

    void set(T t);
}
