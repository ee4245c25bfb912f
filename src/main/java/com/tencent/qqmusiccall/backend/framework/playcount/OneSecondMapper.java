package com.tencent.qqmusiccall.backend.framework.playcount;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = "\0\n\n\0\n\u0002\u0010\t\n\u0002\b\u0003\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0001H\n\u00a2\u0006\u0004\b\u0003\u0010\u0004", d2 = {"<anonymous>", "", "it", "apply", "(Ljava/lang/Long;)J"})
final class OneSecondMapper<T, R> implements Function<T, R> {
    public static final OneSecondMapper instance = new OneSecondMapper();

    OneSecondMapper() {
    }

    @Override
    public Object apply(Object o) {
        return apply((Long) o);
    }

    public final long apply(Long it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return 1L;
    }
}
