package com.tencent.blackkey.backend.frameworks.streaming.audio.error;

import com.tencent.blackkey.media.player.FileOperation;

import f.f.a.b_2;
import f.f.b.k;

import kotlin.jvm.internal.Intrinsics;

final class FlagFourFilter extends k implements b_2<FileOperation, Boolean> {
    public static final FlagFourFilter INSTANCE = new FlagFourFilter();

    FlagFourFilter() {
        super(1);
    }

    @Override
    public Boolean aH(FileOperation it) {
        return hasFlag4(it);
    }

    /**
     * True when cQ accepts the operation with 4. These files are deleted regardless of where they
     * are.
     */
    public final boolean hasFlag4(FileOperation it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return i.a.c.a_2.cQ(it.operation, 4);
    }
}
