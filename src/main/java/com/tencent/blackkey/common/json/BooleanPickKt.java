package com.tencent.blackkey.common.json;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\u0012\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\u001a6\u0010\0\u001a\u0002H\u0001\"\u0004\b\0\u0010\u0001*\u0004\u0018\u00010\u00022\f\u0010\u0003\u001a\b\u0012\u0004\u0012\u0002H\u00010\u00042\f\u0010\u0005\u001a\b\u0012\u0004\u0012\u0002H\u00010\u0004H\u0086\b\u00a2\u0006\u0002\u0010\u0006\u001a'\u0010\0\u001a\u0002H\u0001\"\u0004\b\0\u0010\u0001*\u0004\u0018\u00010\u00022\u0006\u0010\u0003\u001a\u0002H\u00012\u0006\u0010\u0005\u001a\u0002H\u0001\u00a2\u0006\u0002\u0010\u0007\u001a*\u0010\b\u001a\u0004\u0018\u0001H\u0001\"\u0004\b\0\u0010\u0001*\u0004\u0018\u00010\u00022\f\u0010\u0003\u001a\b\u0012\u0004\u0012\u0002H\u00010\u0004H\u0086\b\u00a2\u0006\u0002\u0010\t\u00a8\u0006\n"}, d2 = {"pick", "T", "", "v1", "Lkotlin/Function0;", "v2", "(Ljava/lang/Boolean;Lkotlin/jvm/functions/Function0;Lkotlin/jvm/functions/Function0;)Ljava/lang/Object;", "(Ljava/lang/Boolean;Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", "pickOrNull", "(Ljava/lang/Boolean;Lkotlin/jvm/functions/Function0;)Ljava/lang/Object;", "tools-kotlin_release"})
public final class BooleanPickKt {
    public static final <T> T pick(Boolean pair, T v1, T v2) {
        return !Intrinsics.areEqual((Object) pair, (Object) true) ? v2 : v1;
    }
}
