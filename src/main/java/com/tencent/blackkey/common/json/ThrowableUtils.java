/*
 * Walks a throwable's cause chain, either down to the deepest cause or to the first throwable a
 * predicate accepts, returning null from the latter when none matches.
 */
package com.tencent.blackkey.common.json;

import io.reactivex.functions.Predicate;

public class ThrowableUtils {
    public static Throwable getRootCause(Throwable throwable) {
        while (true) {
            Throwable cause = throwable.getCause();
            // Stopping when the cause is the throwable itself prevents an endless loop on a
            // self-caused exception.
            if ((cause == null) || (throwable == cause)) break;
            throwable = cause;
        }
        return throwable;
    }

    public static Throwable findCause(Throwable throwable, Predicate<Throwable> predicate) throws Exception {
        Throwable next = throwable;
        // Any exception thrown by the predicate propagates to the caller, which is why the method
        // declares throws Exception.
        while ((next != null) && (!predicate.test(next))) {
            next = next.getCause();
        }
        return next;
    }
}
