package com.tencent.blackkey.backend.frameworks.lyric.utils;

import android.content.Context;

import com.bribetro.base.Lyric;

public class LyricChecker {

    /**
     * Pure music means exactly one sentence whose text contains the pure-music marker.
     */
    public static boolean isPureMusic(Context context, Lyric source) {
        return source.mSentences != null && source.mSentences.size() == 1 && source.mSentences.get(0).mText != null && source.mSentences.get(0).mText.contains("纯音乐");

    }

    public static boolean isSpecialType(Context context, Lyric lyricLine) {
        return lyricLine.mType == 20 || lyricLine.mType == 10;
    }
}
