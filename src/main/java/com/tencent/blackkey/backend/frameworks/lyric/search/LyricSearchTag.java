/*
 * Exposes a single constant log tag through a static getter.
 */
package com.tencent.blackkey.backend.frameworks.lyric.search;

public final class LyricSearchTag {
    private static final String TAG = "LyricXmlSearchResponse";

    public static final String getTag() {
        return TAG;
    }
}
