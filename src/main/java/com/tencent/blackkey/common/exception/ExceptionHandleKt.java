/*
 * Checks whether a throwable's cause chain holds a HandledException and, if so, lets that
 * exception's handler deal with the chain's root cause and returns true; otherwise it returns
 * false.
 */
package com.tencent.blackkey.common.exception;

import com.tencent.blackkey.common.json.ThrowableUtils;
import com.tencent.blackkey.exception.IHandler;
import com.tencent.blackkey.exception.HandledException;

import io.reactivex.functions.Predicate;

public final class ExceptionHandleKt {
    // Passes the root cause to the handler of the first HandledException in the cause chain.
    public static final boolean handle(Throwable $this$handle) throws Exception {
        Throwable cause = ThrowableUtils.findCause($this$handle, (Predicate) HandledPredicate.INSTANCE);
        // Any result other than a HandledException, including none, counts as no match.
        if (!(cause instanceof HandledException)) {
            cause = null;
        }

        final HandledException handledException = (HandledException) cause;
        if (handledException != null) {
            final IHandler handler = handledException.getHandler();
            // The handler receives the innermost cause, not the HandledException itself.
            final Throwable rootCause = ThrowableUtils.getRootCause($this$handle);
            handler.handle(rootCause);
            return true;
        }
        return false;
    }
}
