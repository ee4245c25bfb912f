package com.tencent.qqmusiccall.backend.framework.playcount;

import android.util.Pair;

import io.reactivex.functions.BiFunction;

import com.tencent.blackkey.backend.frameworks.media.event.MediaPlayStateEvent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u0014\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\u0002\b\u0003\u0010\0\u001a\u001e\u0012\f\u0012\n \u0003*\u0004\u0018\u00010\u00020\u0002\u0012\f\u0012\n \u0003*\u0004\u0018\u00010\u00040\u00040\u00012\u0006\u0010\u0005\u001a\u00020\u00022\u0006\u0010\u0006\u001a\u00020\u0004H\n\u00a2\u0006\u0002\b\u0007", d2 = {"<anonymous>", "Landroid/util/Pair;", "Lcom/tencent/blackkey/backend/frameworks/media/event/MediaPlayStateEvent;", "kotlin.jvm.PlatformType", "", "first", "second", "apply"})
final class PairFactory<T1, T2, R> implements BiFunction {
    public static final PairFactory instance = new PairFactory();

    PairFactory() {
    }

    @Override
    public Object apply(Object o, Object o1) {
        return apply((MediaPlayStateEvent) o, ((Number) o1).longValue());
    }

    public final Pair<MediaPlayStateEvent, Long> apply(MediaPlayStateEvent first, long second) {
        Intrinsics.checkParameterIsNotNull(first, "first");
        return new Pair<>(first, Long.valueOf(second));
    }
}
