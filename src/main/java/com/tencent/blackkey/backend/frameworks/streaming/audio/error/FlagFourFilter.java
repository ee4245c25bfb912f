/*
 * Predicate over file operations that is true when BitMasks.hasFlag reports flag 4 in the
 * operation field; handleErrorReport uses it to pick the files deleted wherever they live.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.error;

import com.tencent.blackkey.media.player.FileOperation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

final class FlagFourFilter extends Lambda<Boolean> implements Function1<FileOperation, Boolean> {
    public static final FlagFourFilter INSTANCE = new FlagFourFilter();

    FlagFourFilter() {
        super(1);
    }

    @Override
    public Boolean invoke(FileOperation it) {
        return hasFlag4(it);
    }

    public final boolean hasFlag4(FileOperation it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return app.util.bits.BitMasks.hasFlag(it.operation, 4);
    }
}
