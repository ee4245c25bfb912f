package com.tencent.blackkey.frontend.utils;

import com.tencent.blackkey.exception.ReadableMessageKt;
import com.tencent.blackkey.platform.AppContext;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = "\0\f\n\0\n\u0002\u0010\u000e\n\u0002\u0010\u0003\n\0\u001a\f\u0010\0\u001a\u0004\u0018\u00010\u0001*\u00020\u0002\u00a8\u0006\u0003", d2 = {"commonExplanation", "", "", "platform_release"})
public final class ThrowableExplanationKt {
    public static final String explainThrowable(Throwable explainThrowable) {
        Intrinsics.checkParameterIsNotNull(explainThrowable, "$this$commonExplanation");
        return ReadableMessageKt.readableMessage(explainThrowable, AppContext.Companion.getContext());
    }
}
