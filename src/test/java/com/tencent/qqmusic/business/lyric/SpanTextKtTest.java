package com.tencent.qqmusic.business.lyric;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpanTextKtTest {

    @Test
    public void marksTheEmphasisedWordsOfASearchResult() {
        StyleSpan bold = new StyleSpan(Typeface.BOLD);
        Spanned text = (Spanned) SpanTextKt.highlightSearch("a <b>x</b> <em>love</em> song", bold);

        assertEquals("a <b>x</b> love song", text.toString());
        assertEquals(11, text.getSpanStart(bold));
        assertEquals(15, text.getSpanEnd(bold));
    }

    @Test
    public void marksEveryEmphasisedWord() {
        Spanned text = (Spanned) SpanTextKt.highlightSearch("<em>love</em> me <em>do</em>");

        Object[] spans = text.getSpans(0, text.length(), Object.class);
        assertEquals(2, spans.length);
        assertEquals(0, text.getSpanStart(spans[0]));
        assertEquals(4, text.getSpanEnd(spans[0]));
        assertEquals(8, text.getSpanStart(spans[1]));
        assertEquals(10, text.getSpanEnd(spans[1]));
    }
}
