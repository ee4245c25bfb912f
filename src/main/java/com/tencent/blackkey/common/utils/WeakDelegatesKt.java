/*
 * Creates a new, empty weak-reference delegate on each call.
 */
package com.tencent.blackkey.common.utils;

public final class WeakDelegatesKt {
    public static final <T> WeakReferenceDelegate<T> weakDelegate() {
        return new WeakReferenceDelegate<T>();
    }
}
