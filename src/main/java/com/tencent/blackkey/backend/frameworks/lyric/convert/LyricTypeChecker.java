/*
 * Static predicates that classify a LyricLines object by its sentences or by its type code.
 */
package com.tencent.blackkey.backend.frameworks.lyric.convert;

import android.content.Context;

import com.bribetro.base.LyricLines;

public class LyricTypeChecker {
    public static boolean isPureMusic(Context context, LyricLines lyricLines) {
        // True only when there is exactly one sentence and its text contains the fixed marker; the
        // context is not used.
        return lyricLines.mSentences != null && lyricLines.mSentences.size() == 1 && lyricLines.mSentences.get(0).mText != null && lyricLines.mSentences.get(0).mText.contains("纯音乐");
    }

    public static boolean isSpecialType(Context context, LyricLines lyricLines) {
        return lyricLines.mType == 20 || lyricLines.mType == 10;
    }
}
