// Stand-in for the player SDK's PCM helper (com.tencent.qqmusic.mediaplayer.util.AudioUtil, not served by
// any registry): the conversion the waveform decoder calls.
package com.tencent.qqmusic.mediaplayer.util;

public class AudioUtil {
    /** 16-bit little-endian PCM bytes (the first length of them) into samples. */
    public static void bytesToShorts(byte[] bytes, int length, short[] shorts) {
        for (int i = 0; i + 1 < length && i / 2 < shorts.length; i += 2) {
            shorts[i / 2] = (short) ((bytes[i] & 0xFF) | (bytes[i + 1] << 8));
        }
    }
}
