package com.tencent.blackkey.backend.frameworks.media.statistics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u000e\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u000e\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>", "", "it", "", "invoke"})
final class StreamingEvents$MediaPlayStream$1 extends Lambda implements Function1 {
    public static final StreamingEvents$MediaPlayStream$1 ACCEPT_ALL = new StreamingEvents$MediaPlayStream$1();

    @Override
    public Object invoke(Object o) {
        return invoke((String) o);
    }

    StreamingEvents$MediaPlayStream$1() {
        super(1);
    }

    // Accepts every bundle key
    public final boolean invoke(String it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return true;
    }
}
