package com.tencent.blackkey.frontend.utils;

import com.tencent.blackkey.common.json.NullableTextKt;
import com.tencent.component.song.definition.Singer;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u000e\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>", "", "it", "Lcom/tencent/component/song/definition/Singer;", "invoke"})
final class SingerNameMapper extends Lambda implements Function1 {
    public static final SingerNameMapper INSTANCE = new SingerNameMapper();

    SingerNameMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object singer) {
        return formatName((Singer) singer);
    }

    public final String formatName(Singer it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return NullableTextKt.ifEmptyString(it.getTitle(), it.getName());
    }
}
