package com.tencent.blackkey.backend.frameworks.lyric.convert;

import f.f.b.j;

public final class LyricPair {
    private final String normalLyric;
    private final String translatedLyric;

    /**
     * buildLyricPair passes "" for any missing text, so neither argument is null from there.
     */
    public LyricPair(String normal, String translate) {
        j.k(normal, "normal");
        j.k(translate, "translate");
        normalLyric = normal;
        translatedLyric = translate;
    }

    public final String getNormalLyric() {
        return normalLyric;
    }
}
