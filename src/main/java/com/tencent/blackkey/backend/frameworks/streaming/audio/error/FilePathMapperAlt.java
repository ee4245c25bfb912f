/*
 * Maps a file operation to its filePath like the other mappers; handleErrorReport applies it to
 * flag-1-or-4 operations to get the candidate paths it sorts into internal cache, internal and
 * external.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.error;

import com.tencent.blackkey.media.player.FileOperation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

final class FilePathMapperAlt extends Lambda<String> implements Function1<FileOperation, String> {
    public static final FilePathMapperAlt INSTANCE = new FilePathMapperAlt();

    FilePathMapperAlt() {
        super(1);
    }

    @Override
    public String invoke(FileOperation it) {
        return getFilePath(it);
    }

    public final String getFilePath(FileOperation it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.filePath;
    }
}
