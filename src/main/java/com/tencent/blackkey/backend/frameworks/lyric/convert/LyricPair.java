/*
 * Immutable pair of the current lyric line and its translation; the constructor throws on null for
 * either, so callers pass empty strings instead.
 */
package com.tencent.blackkey.backend.frameworks.lyric.convert;

import kotlin.jvm.internal.Intrinsics;

public final class LyricPair {
    private final String normalLyric;
    private final String translatedLyric;

    public LyricPair(String normal, String translate) {
        Intrinsics.checkParameterIsNotNull(normal, "normal");
        Intrinsics.checkParameterIsNotNull(translate, "translate");
        normalLyric = normal;
        translatedLyric = translate;
    }

    public final String getLyricText() {
        return normalLyric;
    }
}
