package com.tencent.blackkey.backend.frameworks.lyric.response;

import kotlin.Metadata;

@Metadata(
        mv = {1, 1, 16},
        d1 = {"\0\n\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\"\u0014\u0010\0\u001a\u00020\u0001X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\u0002\u0010\u0003\u00a8\u0006\u0004"},
        d2 = {"TAG", "", "getTAG", "()Ljava/lang/String;", "lyric_release"}
)
public final class LyricResponseTag {
    private static final String TAG = "LyricXmlSearchResponse";

    public static final String getTAG() {
        return TAG;
    }
}
