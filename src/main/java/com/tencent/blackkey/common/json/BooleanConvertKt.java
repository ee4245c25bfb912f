package com.tencent.blackkey.common.json;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\u0016\n\0\n\u0002\u0010\u0005\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\u001a\u0011\u0010\0\u001a\u00020\u0001*\u0004\u0018\u00010\u0002\u00a2\u0006\u0002\u0010\u0003\u001a\u0011\u0010\u0004\u001a\u00020\u0005*\u0004\u0018\u00010\u0002\u00a2\u0006\u0002\u0010\u0006\u00a8\u0006\u0007"}, d2 = {"toByte", "", "", "(Ljava/lang/Boolean;)B", "toInt", "", "(Ljava/lang/Boolean;)I", "toolbox_release"})
public final class BooleanConvertKt {
    public static final int toInt(Boolean value) {
        return Intrinsics.areEqual((Object) value, (Object) true) ? 1 : 0;
    }
}
