package com.tencent.blackkey.backend.frameworks.streaming.audio.error;

import com.tencent.blackkey.media.player.FileOperation;

import f.f.a.b_2;
import f.f.b.k;

import kotlin.jvm.internal.Intrinsics;

final class FilePathMapperAlt extends k implements b_2<FileOperation, String> {
    public static final FilePathMapperAlt INSTANCE = new FilePathMapperAlt();

    FilePathMapperAlt() {
        super(1);
    }

    @Override
    public String aH(FileOperation it) {
        return getFilePath(it);
    }

    /**
     * Same mapping as FilePathMapper, used for the candidates sorted by location. A null operation
     * throws.
     */
    public final String getFilePath(FileOperation it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.filePath;
    }
}
