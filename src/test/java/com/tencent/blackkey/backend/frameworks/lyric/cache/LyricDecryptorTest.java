package com.tencent.blackkey.backend.frameworks.lyric.cache;

import static org.junit.Assert.assertEquals;

import com.bribetro.core.LyricLine;
import com.bribetro.parser.LrcParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.DeflaterOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LyricDecryptorTest {

    @Test
    public void anEncryptedLyricIsDecodedBeforeParsing() throws Exception {
        String encrypted = hex(deflate("[00:02.00]decoded\n"));

        LyricLine lyric = new LrcParser(encrypted, new LyricDecryptor()).parse(true);

        assertEquals(1, lyric.size());
        assertEquals("decoded", lyric.mItems.get(0).mText);
        assertEquals(2000, lyric.mItems.get(0).mStartTime);
    }

    private static byte[] deflate(String text) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(out)) {
            deflater.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02X", b));
        }
        return builder.toString();
    }
}
