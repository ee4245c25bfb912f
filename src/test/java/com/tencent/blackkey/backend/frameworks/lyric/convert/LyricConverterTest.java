package com.tencent.blackkey.backend.frameworks.lyric.convert;

import static org.junit.Assert.assertEquals;

import com.bribetro.core.LyricLine;
import com.bribetro.parser.LrcParser;
import com.tencent.blackkey.backend.frameworks.lyric.LyricType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LyricConverterTest {

    @Test
    public void givesTheLinePlayingAtATime() {
        Map<LyricType, LyricLine> lyric = Collections.singletonMap(LyricType.normal,
                parse("[00:00.00]one\n[00:05.00]two\n[00:09.00]three\n"));

        assertEquals("two", LyricConverter.buildLyricPair(lyric, RuntimeEnvironment.getApplication(), 6000).getLyricText());
        assertEquals("three", LyricConverter.buildLyricPair(lyric, RuntimeEnvironment.getApplication(), 20000).getLyricText());
    }

    @Test
    public void pureMusicShowsNoLine() {
        Map<LyricType, LyricLine> lyric = Collections.singletonMap(LyricType.normal, parse("[00:01.00]此歌曲为没有填词的纯音乐，请您欣赏\n"));

        assertEquals("", LyricConverter.buildLyricPair(lyric, RuntimeEnvironment.getApplication(), 6000).getLyricText());
    }

    private static LyricLine parse(String lrc) {
        return new LrcParser(lrc, null).parse(false);
    }
}
