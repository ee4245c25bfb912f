package com.tencent.blackkey.exception;

import android.content.Context;

import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0012\n\0\n\u0002\u0010\u000e\n\u0002\u0010\u0003\n\0\n\u0002\u0018\u0002\n\0\u001a\u0014\u0010\0\u001a\u0004\u0018\u00010\u0001*\u00020\u00022\u0006\u0010\u0003\u001a\u00020\u0004\u00a8\u0006\u0005", d2 = {"readableMessage",
        "", "", "context", "Landroid/content/Context;", "exception_release"})
public final class ReadableMessageKt {
    public static final String readableMessage(Throwable readableMessage, Context context) {
        Intrinsics.checkParameterIsNotNull(readableMessage, "$this$readableMessage");
        Intrinsics.checkParameterIsNotNull(context, "context");
        return ModularContextKt.manager(context).getManager(ExceptionHandler.class).humanReadable(readableMessage);
    }
}
