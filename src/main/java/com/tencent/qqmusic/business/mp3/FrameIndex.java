package com.tencent.qqmusic.business.mp3;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The MPEG audio frames of an mp3 file after its ID3 tag: where each frame starts, in bytes from
 * the start of the file, and at what time, so a play time maps to the byte offset of its frame.
 */
class FrameIndex {
    private static final int[][] BITRATES = {
            {0, 32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448}, // MPEG 1 layer I
            {0, 32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384},    // MPEG 1 layer II
            {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320},     // MPEG 1 layer III
            {0, 32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256},    // MPEG 2/2.5 layer I
            {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160}          // MPEG 2/2.5 layer II, III
    };
    private static final int[] SAMPLE_RATES = {44100, 48000, 32000};

    private final List<long[]> frames = new ArrayList<>(); // {start time in ms, byte offset}
    private final long length;
    private long end;
    private long durationMs;

    FrameIndex(Mp3File file) throws IOException {
        this.length = file.getLength();
        long offset = file.getTagLength();
        double timeMs = 0;
        InputStream in = new BufferedInputStream(new FileInputStream(file.getPath()), 8 * 1024);
        try {
            IoUtilsKt.skip(in, offset);
            byte[] header = new byte[4];
            while (in.read(header) == 4) {
                int b1 = header[1] & 0xFF, b2 = header[2] & 0xFF;
                int version = (b1 >> 3) & 3; // 0: MPEG 2.5, 2: MPEG 2, 3: MPEG 1
                int layer = 4 - ((b1 >> 1) & 3);
                int bitrateIndex = b2 >> 4, rateIndex = (b2 >> 2) & 3;
                if ((header[0] & 0xFF) != 0xFF || (b1 & 0xE0) != 0xE0 || version == 1 || layer == 4
                        || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
                    break;
                }
                int bitrate = 1000 * BITRATES[version == 3 ? layer - 1 : Math.min(layer, 2) + 2][bitrateIndex];
                int sampleRate = SAMPLE_RATES[rateIndex] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
                int padding = (b2 >> 1) & 1;
                int samples = layer == 1 ? 384 : layer == 3 && version != 3 ? 576 : 1152;
                int frameLength = layer == 1 ? (12 * bitrate / sampleRate + padding) * 4 : samples / 8 * bitrate / sampleRate + padding;
                frames.add(new long[]{(long) timeMs, offset});
                timeMs += samples * 1000.0 / sampleRate;
                offset += frameLength;
                IoUtilsKt.skip(in, frameLength - 4);
            }
        } finally {
            IoUtilsKt.safeClose(in);
        }
        this.end = offset;
        this.durationMs = (long) timeMs;
    }

    /**
     * The byte offset of the frame playing at timeMs; past the last frame, the end of the audio.
     */
    long getByteOffset(long timeMs) {
        if (frames.isEmpty()) {
            return length;
        }
        if (timeMs >= durationMs) {
            return end;
        }
        for (int i = frames.size() - 1; i > 0; i--) {
            if (frames.get(i)[0] <= timeMs) {
                return frames.get(i)[1];
            }
        }
        return frames.get(0)[1];
    }
}
