package com.tencent.blackkey.common.json;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

@Metadata(mv = {1, 1, 16}, d1 = "\0H\n\0\n\u0002\u0018\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010\u001e\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u001c\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\u0010!\n\0\n\u0002\u0010 \n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\u001a6\u0010\0\u001a\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00020\u0001\"\u0004\b\0\u0010\u0003*\b\u0012\u0004\u0012\u0002H\u00030\u00042\u0012\u0010\u0005\u001a\u000e\u0012\u0004\u0012\u0002H\u0003\u0012\u0004\u0012\u00020\u00070\u0006\u001ai\u0010\b\u001a\u001e\u0012\u0004\u0012\u0002H\n\u0012\u0004\u0012\u0002H\u000b0\tj\u000e\u0012\u0004\u0012\u0002H\n\u0012\u0004\u0012\u0002H\u000b`\f\"\u0004\b\0\u0010\u0003\"\u0004\b\u0001\u0010\n\"\u0004\b\u0002\u0010\u000b*\b\u0012\u0004\u0012\u0002H\u00030\r2\u0012\u0010\u000e\u001a\u000e\u0012\u0004\u0012\u0002H\u0003\u0012\u0004\u0012\u0002H\n0\u00062\u0012\u0010\u000f\u001a\u000e\u0012\u0004\u0012\u0002H\u0003\u0012\u0004\u0012\u0002H\u000b0\u0006H\u0086\b\u001a\u0018\u0010\u0010\u001a\u00020\u0007\"\u0004\b\0\u0010\u0003*\n\u0012\u0004\u0012\u0002H\u0003\u0018\u00010\u0004\u001a$\u0010\u0011\u001a\u00020\u0012\"\u0004\b\0\u0010\u0003*\b\u0012\u0004\u0012\u0002H\u00030\u00132\f\u0010\u0014\u001a\b\u0012\u0004\u0012\u0002H\u00030\u0015\u001a@\u0010\u0016\u001a\u00020\u0007\"\u0004\b\0\u0010\u0003*\b\u0012\u0004\u0012\u0002H\u00030\u00152\f\u0010\u0014\u001a\b\u0012\u0004\u0012\u0002H\u00030\u00152\u001a\b\u0002\u0010\u0017\u001a\u0014\u0012\u0004\u0012\u0002H\u0003\u0012\u0004\u0012\u0002H\u0003\u0012\u0004\u0012\u00020\u00070\u0018\u00a8\u0006\u0019", d2 = {"findSuccessiveSubListIndexes", "Lkotlin/Pair;", "", "T", "", "predicate", "Lkotlin/Function1;", "", "hashMap", "Ljava/util/HashMap;", "K", "V", "Lkotlin/collections/HashMap;", "", "transformK", "transformV", "isEmpty", "reset", "", "", "list", "", "same", "itemPredicate", "Lkotlin/Function2;", "toolbox_release"})
public final class ListUtilsKt {
    public static final <T> void reset(List<T> target, List<? extends T> list) {
        Intrinsics.checkParameterIsNotNull(target, "$this$reset");
        Intrinsics.checkParameterIsNotNull(list, "list");
        target.clear();
        target.addAll((Collection)list);
    }
}
