package com.tencent.qqmusiccall.backend.framework.playcount;

import c.a.d.Function;

import e.g.b.Intrinsics;
import e.Metadata;

@Metadata(aPt = {1, 1, 15}, aPu = "\0\n\n\0\n\u0002\u0010\t\n\u0002\b\u0003\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0001H\n\u00a2\u0006\u0004\b\u0003\u0010\u0004", aPv = {"<anonymous>", "", "it", "apply", "(Ljava/lang/Long;)J"})
final class OneSecondMapper<T, R> implements Function<T, R> {
    public static final OneSecondMapper instance = new OneSecondMapper();

    OneSecondMapper() {
    }

    @Override
    public Object apply(Object o) {
        return apply((Long) o);
    }

    public final long apply(Long it) {
        Intrinsics.k((Object)it, "it");
        return 1L;
    }
}
