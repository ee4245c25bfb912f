/*
 * Runtime exception that holds a wrapped throwable, plus a helper that peels off nested layers.
 */
package com.tencent.blackkey.common.frameworks.usecase;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 包装异常，可通过 {@code unwrap} 取出内层异常
 */
public final class UseCaseException extends RuntimeException {
    public static final Companion Companion = new Companion(null);

    private Throwable cause;

    public final Throwable getWrappedCause() {
        return cause;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Throwable unwrap(Throwable error) {
            Throwable temp = error;
            // Peels layers in a loop: an instance wrapping an instance that wraps an IOException
            // yields the IOException, and any other input comes back unchanged.
            while (temp instanceof UseCaseException) {
                temp = ((UseCaseException) temp).getWrappedCause();
            }
            return temp;
        }
    }
}
