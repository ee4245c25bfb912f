/*
 * Single-instance function object that maps a file operation to its filePath; handleErrorReport
 * uses it to collect the flag-4 paths that are deleted unconditionally. A null operation fails the
 * not-null check with an exception.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.error;

import com.tencent.blackkey.media.player.FileOperation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

final class FilePathMapper extends Lambda<String> implements Function1<FileOperation, String> {
    public static final FilePathMapper INSTANCE = new FilePathMapper();

    FilePathMapper() {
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
