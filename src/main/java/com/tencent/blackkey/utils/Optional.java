/*
 * An immutable holder for a value that may be null. Companion.empty() builds one holding null.
 * Equality and hashCode depend only on the held value, so two empty instances are equal and both
 * hash to 0.
 */
package com.tencent.blackkey.utils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Optional<M> {
    public static final Companion Companion = new Companion(null);

    private final M value;

    public Optional(M value) {
        this.value = value;
    }

    public final M getValue() {
        return value;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * The marker argument is ignored; this simply delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final <T> Optional<T> empty() {
            return new Optional<T>(null);
        }
    }

    @Override
    public boolean equals(Object o) {
        if( this != o ) {
            if (o instanceof Optional) {
                // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals.
                if(Intrinsics.areEqual(value, ((Optional)o).value)){
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Optional(value=" + value + ")";
    }
}
