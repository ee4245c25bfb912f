/*
 * Predicate that is true when the operation field carries flag 4 or flag 1, as BitMasks.hasFlag
 * reports; it selects the candidate paths that handleErrorReport sorts by location.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.error;

import com.tencent.blackkey.media.player.FileOperation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

final class FlagOneOrFourFilter extends Lambda<Boolean> implements Function1<FileOperation, Boolean> {
    public static final FlagOneOrFourFilter INSTANCE = new FlagOneOrFourFilter();

    FlagOneOrFourFilter() {
        super(1);
    }

    @Override
    public Boolean invoke(FileOperation it) {
        return hasFlag1Or4(it);
    }

    public final boolean hasFlag1Or4(FileOperation it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Non-short-circuit |: both flag checks always run, but the result equals that of ||.
        return app.util.bits.BitMasks.hasFlag(it.operation, 4) | app.util.bits.BitMasks.hasFlag(it.operation, 1);
    }
}
