/*
 * Classifies a LyricLine as pure music when it holds exactly one item whose text contains the
 * marker, or as special when its type is 10 or 20.
 */
package com.tencent.blackkey.backend.frameworks.lyric.utils;

import android.content.Context;

import com.bribetro.core.LyricLine;

public class LyricChecker {

    public static boolean isPureMusic(Context context, LyricLine source) {
        return source.mItems != null && source.mItems.size() == 1 && source.mItems.get(0).mText != null && source.mItems.get(0).mText.contains("纯音乐");

    }

    public static boolean isSpecialType(Context context, LyricLine lyricLine) {
        return lyricLine.mType == 20 || lyricLine.mType == 10;
    }
}
