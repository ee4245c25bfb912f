/*
 * Maps a playback time to the lyric line currently showing and pairs it with its translation.
 * buildLyricPair asks findCurrentLine for the index and text of the normal lyric; findCurrentLine
 * relies on findSentenceIndex's scan of start times. buildLyricPair then reads the translation
 * sentence at the same index, so the two lists are expected to align line for line. Absent lyrics,
 * lyrics the checker flags as pure music, and out-of-range indexes end up as empty strings rather
 * than errors.
 */
package com.tencent.blackkey.backend.frameworks.lyric.convert;

import android.content.Context;

import com.bribetro.core.Sentence;
import com.bribetro.core.LyricLine;
import com.tencent.blackkey.backend.frameworks.lyric.LyricType;
import com.tencent.blackkey.backend.frameworks.lyric.utils.LyricChecker;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LyricConverter {
    public static final LyricPair buildLyricPair(Map<LyricType, ? extends LyricLine> map, Context context, long time) {
        Intrinsics.checkParameterIsNotNull(map, "receiver$0");
        Intrinsics.checkParameterIsNotNull(context, "context");
        LyricLine lyricLines = map.get(LyricType.normal);
        Pair<Integer, String> current = findCurrentLine(lyricLines, context, time);
        int intValue = current.component1().intValue();
        String currentText = current.component2();
        LyricLine translationLines = map.get(LyricType.translation);
        CopyOnWriteArrayList<Sentence> sentences;
        Sentence lyricLine;
        String translatedText;
        // Any missing link, including an index of -1 or one past the end of the translation list,
        // leaves the translation empty.
        if (translationLines == null || (sentences = translationLines.mItems) == null
                || (lyricLine = (Sentence) CollectionsKt.getOrNull((List) sentences, intValue)) == null
                || (translatedText = lyricLine.mText) == null) {
            translatedText = "";
        }
        // A translation such as "//Hello" becomes "Hello"; only one leading "//" is removed.
        return new LyricPair(currentText == null ? "" : currentText, StringsKt.removePrefix(translatedText, (CharSequence) "//"));
    }

    public static final Pair<Integer, String> findCurrentLine(LyricLine lyricLines, Context context, long time) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The pair (-1, null) means no current line; buildLyricPair turns the null text into an
        // empty string.
        if (lyricLines == null) {
            return TuplesKt.to(-1, null);
        }
        if (LyricChecker.isPureMusic(context.getApplicationContext(), lyricLines)) {
            return TuplesKt.to(-1, null);
        }
        // Clamps the index at -1, so an empty sentence list (last index -1) makes getOrNull return
        // null text.
        int max = Math.max(findSentenceIndex(lyricLines, time), -1);
        CopyOnWriteArrayList<Sentence> sentences = lyricLines.mItems;
        Intrinsics.checkExpressionValueIsNotNull(sentences, "this.mSentences");
        Sentence lyricLine = (Sentence) CollectionsKt.getOrNull((List) sentences, max);
        return TuplesKt.to(Integer.valueOf(max), lyricLine == null ? null : lyricLine.mText);
    }

    // Index of the line playing at the given time: the one before the first line starting at or after it.
    public static final int findSentenceIndex(LyricLine lyricLines, long time) {
        Intrinsics.checkParameterIsNotNull(lyricLines, "receiver$0");
        // With one sentence the time is not consulted at all: the last index of the list is
        // returned.
        if (lyricLines.size() == 1) {
            CopyOnWriteArrayList<Sentence> sentences = lyricLines.mItems;
            Intrinsics.checkExpressionValueIsNotNull(sentences, "this.mSentences");
            return CollectionsKt.getLastIndex((List) sentences);
        }
        CopyOnWriteArrayList<Sentence> sentences = lyricLines.mItems;
        Intrinsics.checkExpressionValueIsNotNull(sentences, "this.mSentences");
        Iterator<Sentence> it = ((List) sentences).iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (it.next().mStartTime >= time) {
                break;
            } else {
                i++;
            }
        }
        // Example with start times 0, 5000, 9000: time 6000 stops at index 2 and returns 1. Time
        // 9000 also returns 1, because a line starting exactly then is not yet current. Time 12000
        // finds no later start and returns the last index, 2, and time 0 stops at index 0 and
        // returns 0.
        if (i < 0) {
            CopyOnWriteArrayList<Sentence> allSentences = lyricLines.mItems;
            Intrinsics.checkExpressionValueIsNotNull(allSentences, "this.mSentences");
            return CollectionsKt.getLastIndex((List) allSentences);
        } else if (i != 0) {
            return i - 1;
        } else {
            return 0;
        }
    }
}
