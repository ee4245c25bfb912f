/*
 * Reports a Throwable back to Flutter through a MethodChannel result as an error carrying the
 * caller's code, a message and the stack trace.
 */
package com.tencent.qqmusiccall.flutter;

import com.tencent.blackkey.common.utils.ThrowableUtils;

import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Intrinsics;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public final class FlutterErrorsKt {
    public static final void replyError(MethodChannel.Result result, Throwable e, String code) {
        // result is the receiver, so Kotlin callers use this as an extension on
        // MethodChannel.Result.
        Intrinsics.checkParameterIsNotNull(result, "receiver$0");
        Intrinsics.checkParameterIsNotNull(e, "e");
        Intrinsics.checkParameterIsNotNull(code, "code");
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter((Writer)writer));
        // The message comes from ThrowableUtils.getRootCause(e) rather than from e, and it may be
        // null, while the details hold e's full printed trace, including its cause chain.
        result.error(code, ThrowableUtils.getRootCause(e).getMessage(), writer.toString());
    }
}
