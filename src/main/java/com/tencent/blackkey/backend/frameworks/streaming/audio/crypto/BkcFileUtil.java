/*
 * Tests whether a path's extension contains "bkc", matching case-sensitively, and whether such a
 * path is not yet marked decrypted; both helpers are static, so calls do not go through INSTANCE.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.crypto;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import org.apache.commons.io.FilenameUtils;

public final class BkcFileUtil {
    public static final BkcFileUtil INSTANCE = new BkcFileUtil();

    private BkcFileUtil() {
    }

    public static final boolean isBkcFile(String path) {
        String extension = FilenameUtils.getExtension(path);
        Intrinsics.checkExpressionValueIsNotNull(extension, "FilenameUtils.getExtension(path)");
        // Substring match: "a.bkc" and "a.xbkc1" pass, "a.BKC" fails.
        return StringsKt.contains(extension, "bkc", false);
    }

    public static final boolean needsDecryption(String path, boolean alreadyDecrypted) {
        return isBkcFile(path) && !alreadyDecrypted;
    }
}
