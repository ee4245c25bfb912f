/*
 * Creates an empty WeakReferenceDelegate whose reads return null until it is written.
 */
package com.tencent.blackkey.common.utils.delegate;

public final class WeakReferenceDelegateKt {
    public static final <T> WeakReferenceDelegate<T> weakReference() {
        return new WeakReferenceDelegate<>();
    }
}
