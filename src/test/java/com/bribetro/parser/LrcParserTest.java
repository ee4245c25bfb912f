package com.bribetro.parser;

import static org.junit.Assert.assertEquals;

import com.bribetro.core.LyricLine;
import com.bribetro.core.Sentence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LrcParserTest {

    @Test
    public void parsesLinesWithTheirTimes() {
        String lrc = "[ti:Song]\n[offset:500]\n[00:05.50]second\n[00:01.00][00:09.00]first and last\n";
        LyricLine lyric = new LrcParser(lrc, null).parse(false);

        assertEquals(10, lyric.mType);
        assertEquals(500, lyric.mOffset);
        assertEquals(3, lyric.size());
        assertLine(lyric.mItems.get(0), "first and last", 1000, 4500);
        assertLine(lyric.mItems.get(1), "second", 5500, 3500);
        assertLine(lyric.mItems.get(2), "first and last", 9000, 999999);
    }

    @Test
    public void skipsMalformedTimesAndRereadsThreeDigitFractionsAsMilliseconds() {
        String lrc = "[00:01.20]one\n[01:75.00]bad seconds\nno tag at all\n[00:02.345]two\n";
        LyricLine lyric = new LrcParser(lrc, null).parse(false);

        assertEquals(2, lyric.size());
        assertLine(lyric.mItems.get(0), "one", 1020, 1325);
        assertLine(lyric.mItems.get(1), "two", 2345, 999999);
    }

    @Test
    public void keepsManySentencesSharingStartTimes() {
        StringBuilder lrc = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            lrc.append("[00:01.00][00:02.00]la\n");
        }
        LyricLine lyric = new LrcParser(lrc.toString(), null).parse(false);

        assertEquals(10, lyric.mType);
        assertEquals(32, lyric.size());
        assertEquals(1000, lyric.mItems.get(15).mStartTime);
        assertEquals(2000, lyric.mItems.get(16).mStartTime);
    }

    @Test
    public void untimedTextBecomesPlainLines() {
        LyricLine lyric = new LrcParser("la la\nla", null).parse(false);

        assertEquals(30, lyric.mType);
        assertEquals(2, lyric.size());
        assertLine(lyric.mItems.get(1), "la", 0, 0);
    }

    @Test
    public void resolvesTheContentFirstWhenAsked() {
        LyricLine lyric = new LrcParser("ignored", src -> "[00:03.00]resolved").parse(true);

        assertLine(lyric.mItems.get(0), "resolved", 3000, 999999);
    }

    private static void assertLine(Sentence sentence, String text, long start, long duration) {
        assertEquals(text, sentence.mText);
        assertEquals(start, sentence.mStartTime);
        assertEquals(duration, sentence.duration);
    }
}
