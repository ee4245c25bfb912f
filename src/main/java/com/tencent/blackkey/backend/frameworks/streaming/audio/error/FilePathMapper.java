package com.tencent.blackkey.backend.frameworks.streaming.audio.error;

import com.tencent.blackkey.media.player.FileOperation;

import f.f.a.b_2;
import f.f.b.k;

import kotlin.jvm.internal.Intrinsics;

final class FilePathMapper extends k implements b_2<FileOperation, String> {
    public static final FilePathMapper INSTANCE = new FilePathMapper();

    FilePathMapper() {
        super(1);
    }

    @Override
    public String aH(FileOperation it) {
        return getFilePath(it);
    }

    /**
     * A null operation throws through checkParameterIsNotNull. The path itself is returned without
     * any check.
     */
    public final String getFilePath(FileOperation it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.filePath;
    }
}
