package com.tencent.blackkey.backend.frameworks.lyric.utils;

import android.content.Context;

import com.bribetro.base.Lyric;
import com.bribetro.core.Sentence;
import com.tencent.blackkey.backend.frameworks.lyric.LyricType;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@Metadata(
        mv = {1, 1, 16},
        d1 = {"\08\n\0\n\u0002\u0018\u0002\n\u0002\u0010$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\0\u001a&\u0010\0\u001a\u00020\u0001*\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00040\u00022\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b\u001a\u0014\u0010\t\u001a\u0004\u0018\u00010\n*\u00020\u00042\u0006\u0010\u000b\u001a\u00020\b\u001a\u0012\u0010\f\u001a\u00020\r*\u00020\u00042\u0006\u0010\u000b\u001a\u00020\b\u001a*\u0010\u000e\u001a\u0010\u0012\u0004\u0012\u00020\r\u0012\u0006\u0012\u0004\u0018\u00010\u00100\u000f*\u0004\u0018\u00010\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b\u00a8\u0006\u0011"},
        d2 = {"getLyric", "Lcom/tencent/blackkey/backend/frameworks/lyric/utils/LyricSentence;", "", "Lcom/tencent/blackkey/backend/frameworks/lyric/load/LyricType;", "Lcom/bribetro/base/Lyric;", "context", "Landroid/content/Context;", "progress", "", "getLyricSentence", "Lcom/bribetro/base/Sentence;", "time", "getLyricSentenceIndex", "", "getSentence", "Lkotlin/Pair;", "", "lyric_release"}
)
public final class LyricUtilsKt {
    public static final LyricSentence getLyric(Map<LyricType, ? extends Lyric> getLyric, Context context, long time) {
        Intrinsics.checkParameterIsNotNull(getLyric, "$this$getLyric");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Pair<Integer, String> normalSentence = LyricUtilsKt.getSentence(getLyric.get(LyricType.normal), context, time);
        int index = ((Number) normalSentence.component1()).intValue();
        String content = normalSentence.component2();
        Lyric translate = getLyric.get(LyricType.translation);
        CopyOnWriteArrayList<Sentence> sentences;
        Sentence sentence;
        String translation;
        // the translation line at the same index, or empty when there is none
        if (translate == null || (sentences = translate.mSentences) == null
                || (sentence = (Sentence) CollectionsKt.getOrNull((List) sentences, index)) == null
                || (translation = sentence.mText) == null) {
            translation = "";
        }

        return new LyricSentence(content == null ? "" : content, StringsKt.removePrefix(translation, (CharSequence) "//"));
    }

    public static final Pair<Integer, String> getSentence(Lyric lyric, Context context, long time) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Pair<Integer, String> result;
        if (lyric == null) {
            result = TuplesKt.to(-1, null);
        } else if (LyricChecker.isPureMusic(context.getApplicationContext(), lyric)) {
            result = TuplesKt.to(-1, null);
        } else {
            int sentenceIndex = Math.max(LyricUtilsKt.getLyricSentenceIndex(lyric, time), -1);
            CopyOnWriteArrayList<Sentence> sentences = lyric.mSentences;
            Intrinsics.checkExpressionValueIsNotNull(sentences, "this.mSentences");
            Sentence temp = (Sentence) CollectionsKt.getOrNull((List) sentences, sentenceIndex);
            result = TuplesKt.to(sentenceIndex, temp != null ? temp.mText : null);
        }

        return result;
    }

    public static final int getLyricSentenceIndex(Lyric lyric, long time) {
        Intrinsics.checkParameterIsNotNull(lyric, "$this$getLyricSentenceIndex");
        int result;
        if (lyric.size() == 1) {
            CopyOnWriteArrayList<Sentence> sentences = lyric.mSentences;
            Intrinsics.checkExpressionValueIsNotNull(sentences, "this.mSentences");
            result = CollectionsKt.getLastIndex((List) sentences);
        } else {
            int roughTimeIndex = -1;
            CopyOnWriteArrayList<Sentence> sentences = lyric.mSentences;
            Intrinsics.checkExpressionValueIsNotNull(sentences, "this.mSentences");
            int position = 0;
            Iterator iterator = ((Iterable) sentences).iterator();

            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }

                Object element = iterator.next();
                Sentence it = (Sentence) element;
                if (it.mStartTime > time) {
                    roughTimeIndex = position;
                    break;
                }

                ++position;
            }

            if (roughTimeIndex < 0) {
                CopyOnWriteArrayList<Sentence> allSentences = lyric.mSentences;
                Intrinsics.checkExpressionValueIsNotNull(allSentences, "this.mSentences");
                result = CollectionsKt.getLastIndex((List) allSentences);
            } else if (roughTimeIndex == 0) {
                result = 0;
            } else {
                result = roughTimeIndex - 1;
            }
        }

        return result;
    }
}
