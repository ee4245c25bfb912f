/*
 * Predicate that is true when the operation field carries flag 2, as BitMasks.hasFlag reports;
 * handleErrorReport uses it to choose which paths go to StatFileReporter together with the
 * report's Bundle.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.error;

import com.tencent.blackkey.media.player.FileOperation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

final class FlagTwoFilter extends Lambda<Boolean> implements Function1<FileOperation, Boolean> {
    public static final FlagTwoFilter INSTANCE = new FlagTwoFilter();

    FlagTwoFilter() {
        super(1);
    }

    @Override
    public Boolean invoke(FileOperation it) {
        return hasFlag2(it);
    }

    public final boolean hasFlag2(FileOperation it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return app.util.bits.BitMasks.hasFlag(it.operation, 2);
    }
}
