/*
 * Walks a throwable's cause chain to its last link or to the first link a predicate accepts.
 */
package com.tencent.blackkey.common.utils;

import io.reactivex.functions.Predicate;

public class ThrowableUtils {

    public static Throwable getRootCause(Throwable throwable) {
        while (true) {
            Throwable cause = throwable.getCause();
            // Stops at a null cause or at a cause that points to itself.
            if (cause != null && throwable != cause) {
                throwable = cause;
            } else {
                return throwable;
            }
        }
    }

    public static Throwable findCause(Throwable throwable, Predicate<Throwable> condition) throws Exception{
        Throwable t = throwable;
        // Returns null when no link matches; exceptions from the predicate propagate.
        while (t != null && !condition.test(t)) {
            t = t.getCause();
        }
        return t;
    }

}
