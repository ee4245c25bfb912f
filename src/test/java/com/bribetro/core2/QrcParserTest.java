package com.bribetro.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bribetro.core.LyricLine;
import com.bribetro.core.Sentence;
import com.bribetro.core.TimeSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrcParserTest {
    private static final String QRC = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<QrcInfos>\n"
            + "<LyricInfo LyricCount=\"1\">\n<Lyric_1 LyricType=\"1\" LyricContent=\"[ti:Song]\n[offset:200]\n"
            + "[1000,1500]Hel(1000,500)lo(1500,1000)\n"
            + "[3000,800]world(3000,800)\n"
            + "[4000,500]no word times\n\"/>\n</LyricInfo>\n</QrcInfos>";

    @Test
    public void parsesLinesAndWordsWithTheirTimes() {
        LyricLine lyric = new QrcParser(QRC, null).parseLyric(false);

        assertEquals(20, lyric.mType);
        assertEquals(200, lyric.mOffset);
        assertEquals(2, lyric.size());
        Sentence first = lyric.mItems.get(0);
        assertEquals("Hello", first.mText);
        assertEquals(1000, first.mStartTime);
        assertEquals(1500, first.duration);
        assertWord(first.timings.get(0), 1000, 500, 0, 3);
        assertWord(first.timings.get(1), 1500, 1000, 3, 5);
        // The next line starts where the previous line's last word ends, and keeps its end.
        Sentence second = lyric.mItems.get(1);
        assertEquals("world", second.mText);
        assertEquals(2500, second.mStartTime);
        assertEquals(1300, second.duration);
    }

    @Test
    public void givesNothingWithoutLyricContent() {
        assertNull(new QrcParser("[1000,1500]Hel(1000,500)", null).parseLyric(false));
    }

    private static void assertWord(TimeSpan word, long start, long duration, int order, int end) {
        assertEquals(start, word.mStartTime);
        assertEquals(duration, word.mTime);
        assertEquals(order, word.mOrder);
        assertEquals(end, word.mEnd);
    }
}
