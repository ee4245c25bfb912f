/*
 * Small stream helpers for the MP3 code: a skip that retries partial skips, and a close that
 * ignores null and swallows IOException.
 */
package com.tencent.qqmusic.business.mp3;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class IoUtilsKt {
    public static final long skip(InputStream inputStream, long byteCount) throws IOException {
        if (inputStream == null) {
            return 0;
        }
        if (byteCount <= 0) {
            return 0;
        }
        long remaining = byteCount;
        long skipped = 0;
        // skip() may move fewer bytes than asked, so repeat on the rest until it stops moving
        do {
            remaining -= skipped;
            skipped = inputStream.skip(remaining);
        } while (skipped > 0 && skipped < remaining);
        // Returns how far it got: asking for 100 with skips of 40, 20, then 0 leaves remaining at
        // 40 and returns 60; a full skip returns byteCount.
        if (skipped <= 0) return byteCount - remaining;
        return byteCount;
    }

    public static final void safeClose(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
