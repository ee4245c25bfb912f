/*
 * Maps a file operation to its filePath for the flag-2 branch of handleErrorReport, whose results
 * go to StatFileReporter; a null operation fails the not-null check with an exception.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.error;

import com.tencent.blackkey.media.player.FileOperation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

final class PathMapper extends Lambda<String> implements Function1<FileOperation, String> {
    public static final PathMapper INSTANCE = new PathMapper();

    PathMapper() {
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
