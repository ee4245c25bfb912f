/*
 * Property delegate that stores its value only through a WeakReference, so holding the property
 * does not keep the object reachable.
 */
package com.tencent.blackkey.common.utils.delegate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import java.lang.ref.WeakReference;

public final class WeakReferenceDelegate<T> {
    /**
     * Null until the first setValue, so reads before any write return null.
     */
    private WeakReference<T> weakRef;

    public final T getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
        Intrinsics.checkParameterIsNotNull(property, "property");
        WeakReference<T> weakReference = this.weakRef;
        if (weakReference != null) {
            // Returns null once the referent has been garbage-collected, so callers must handle
            // null even after a write.
            return (T) weakReference.get();
        }
        return null;
    }

    public final void setValue(Object thisRef, KProperty<?> property, T t) {
        Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
        Intrinsics.checkParameterIsNotNull(property, "property");
        // Each write replaces the reference; writing null stores a reference to null, and later
        // reads return null.
        this.weakRef = new WeakReference<>(t);
    }
}
