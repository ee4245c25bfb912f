package com.tencent.blackkey.common.json;

import com.tencent.blackkey.utils.Optional;

import kotlin.Metadata;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = {"\0\u0010\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\u001a8\u0010\0\u001a\b\u0012\u0004\u0012\u0002H\u00020\u0001\"\u0004\b\0\u0010\u0003\"\u0004\b\u0001\u0010\u0002*\b\u0012\u0004\u0012\u0002H\u00030\u00012\u0014\u0010\u0004\u001a\u0010\u0012\u0004\u0012\u0002H\u0003\u0012\u0006\u0012\u0004\u0018\u0001H\u00020\u0005\u00a8\u0006\u0006"}, d2 = {"map", "Lcom/tencent/blackkey/toolbox/Optional;", "V", "T", "mapper", "Lkotlin/Function1;", "toolbox_release"})
public final class OptionalKt {
    public static final <T, V> Optional<V> map(Optional<T> map, Function1<? super T, ? extends V> mapper) {
        Intrinsics.checkParameterIsNotNull(map, "$this$map");
        Intrinsics.checkParameterIsNotNull(mapper, "mapper");
        T value = map.getValue();
        return value == null ? Optional.Companion.empty() : new Optional<>(mapper.invoke(value));
    }
}
