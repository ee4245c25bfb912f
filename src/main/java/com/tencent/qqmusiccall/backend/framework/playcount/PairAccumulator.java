package com.tencent.qqmusiccall.backend.framework.playcount;

import android.util.Pair;

import io.reactivex.functions.BiFunction;

import com.tencent.blackkey.backend.frameworks.media.event.MediaPlayStateEvent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u0014\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\u0002\b\u0003\u0010\0\u001a\u001e\u0012\f\u0012\n \u0003*\u0004\u0018\u00010\u00020\u0002\u0012\f\u0012\n \u0003*\u0004\u0018\u00010\u00040\u00040\u00012\u0012\u0010\u0005\u001a\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00040\u00012\u0012\u0010\u0006\u001a\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00040\u0001H\n\u00a2\u0006\u0002\b\u0007", d2 = {"<anonymous>", "Landroid/util/Pair;", "Lcom/tencent/blackkey/backend/frameworks/media/event/MediaPlayStateEvent;", "kotlin.jvm.PlatformType", "", "pair", "pair2", "apply"})
final class PairAccumulator<T1, T2, R> implements BiFunction {
    public static final PairAccumulator instance = new PairAccumulator();

    PairAccumulator() {
    }

    @Override
    public Object apply(Object o, Object o1) {
        return apply((Pair) o, (Pair) o1);
    }

    public final Pair<MediaPlayStateEvent, Long> apply(Pair<MediaPlayStateEvent, Long> accumulated, Pair<MediaPlayStateEvent, Long> latest) {
        Intrinsics.checkParameterIsNotNull(accumulated, "pair");
        Intrinsics.checkParameterIsNotNull(latest, "pair2");
        Long playedSeconds = accumulated.second;
        int state = latest.first.getPlayState();
        // Only state 2 adds the elapsed seconds.
        if (state == 2) {
            playedSeconds = Long.valueOf(playedSeconds.longValue() + ((Number)latest.second).longValue());
        }

        return new Pair<>(latest.first, playedSeconds);
    }
}
