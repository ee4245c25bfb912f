package com.tencent.qqmusiccommon.util;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ByteReplacerTest {

    @Test
    public void replacesOccurrenceStartingInsideAPartialMatch() {
        byte[] replaced = ByteReplacer.replaceStrings("xaaab".getBytes(StandardCharsets.UTF_8),
                new String[]{"aab"}, new String[]{"c"});

        assertEquals("xac", new String(replaced, StandardCharsets.UTF_8));
    }
}
