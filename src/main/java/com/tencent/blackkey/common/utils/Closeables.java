/*
 * Closes several resources in one call; the static method forwards to the shared companion
 * instance.
 */
package com.tencent.blackkey.common.utils;

import java.io.Closeable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 处理一些无用且重复的close代码
 */
public final class Closeables {
    public static final Companion Companion = new Companion(null);

    public final static void closeAll(Closeable... closeables) {
        Companion.closeAll(closeables);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void closeAll(Closeable... closeables) {
            // Nulls are skipped and every Throwable from close is swallowed, so one failure never
            // stops the remaining resources, which close in argument order.
            for (Closeable closeable : closeables) {
                if (closeable != null) {
                    try {
                        closeable.close();
                    } catch (Throwable ignore) {
                    }
                }
            }
        }
    }
}
