package com.tencent.qqmusic.business.mp3;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Where each MPEG audio frame of an mp3 starts and when it plays: read once from the frame headers
 * that follow the ID3v2 tag, so a time in milliseconds can be turned into a byte offset.
 */
class FrameIndex {
    private static final int[] BITRATES_V1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] BITRATES_V2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    private static final int[] SAMPLE_RATES = {44100, 48000, 32000};

    private long[] offsets = new long[256];
    private long[] times = new long[256];
    private int count;
    private long endOffset;

    FrameIndex(Mp3File mp3) throws IOException {
        long offset = mp3.getTagLength();
        double timeMs = 0;
        try (InputStream in = new BufferedInputStream(new FileInputStream(mp3.getPath()), 8 * 1024)) {
            IoUtilsKt.skip(in, offset);
            byte[] header = new byte[4];
            while (in.read(header) == 4) {
                int h = ((header[0] & 0xff) << 24) | ((header[1] & 0xff) << 16) | ((header[2] & 0xff) << 8) | (header[3] & 0xff);
                int version = (h >>> 19) & 3;
                int bitrateIndex = (h >>> 12) & 15;
                int rateIndex = (h >>> 10) & 3;
                // Only Layer III frames with a sync word, a bitrate and a sample rate are read.
                if ((h >>> 21) != 0x7ff || version == 1 || ((h >>> 17) & 3) != 1 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
                    break;
                }
                boolean v1 = version == 3;
                int sampleRate = SAMPLE_RATES[rateIndex] >> (v1 ? 0 : version == 2 ? 1 : 2);
                int bitrate = (v1 ? BITRATES_V1 : BITRATES_V2)[bitrateIndex] * 1000;
                int frameLength = (v1 ? 144 : 72) * bitrate / sampleRate + ((h >>> 9) & 1);
                add(offset, (long) timeMs);
                timeMs += (v1 ? 1152 : 576) * 1000.0 / sampleRate;
                offset += frameLength;
                IoUtilsKt.skip(in, frameLength - 4);
            }
        }
        endOffset = Math.min(offset, mp3.getLength());
    }

    private void add(long offset, long time) {
        if (count == offsets.length) {
            offsets = java.util.Arrays.copyOf(offsets, count * 2);
            times = java.util.Arrays.copyOf(times, count * 2);
        }
        offsets[count] = offset;
        times[count] = time;
        count++;
    }

    /**
     * The offset of the first frame that starts at or after the given time; past the last frame,
     * the end of the audio data.
     */
    long getByteOffset(long timeMs) {
        int low = 0;
        int high = count;
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (times[mid] < timeMs) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        return low < count ? offsets[low] : endOffset;
    }
}
