/*
 * Decides whether a throwable was already routed to an application handler, and invokes that
 * handler.
 */
package com.tencent.blackkey.common.core.exception;

import com.tencent.blackkey.common.utils.ExceptionUtils;
import com.tencent.blackkey.exception.HandledException;
import com.tencent.blackkey.exception.IHandler;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Predicate;

public final class ThrowableHandler {
    public static final boolean handle(Throwable throwable) throws Exception {
        Intrinsics.checkParameterIsNotNull(throwable, "receiver$0");

        // Searches the cause chain for a HandledException using the shared predicate.
        Throwable find = ExceptionUtils.findCause(throwable, (Predicate) BkExceptionPredicate.INSTANCE);
        HandledException handledException;

        // Anything that is not a HandledException becomes null, so the cast below cannot fail.
        if (!(find instanceof HandledException)) {
            find = null;
        }
        handledException = (HandledException) find;
        if (handledException != null) {
            IHandler h = handledException.getHandler();
            // The handler receives ExceptionUtils.getCause of the original throwable, not the
            // HandledException that was found. It returns true only after the handler has been
            // called.
            Throwable cause = ExceptionUtils.getCause(throwable);
            Intrinsics.checkExpressionValueIsNotNull(cause, "ExceptionUtils.getCause(this)");
            h.handle(cause);
            return true;
        }

        return false;
    }
}
