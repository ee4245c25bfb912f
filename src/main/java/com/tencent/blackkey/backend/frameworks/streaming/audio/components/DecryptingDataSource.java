/*
 * Wraps another data source and decrypts every byte range it reads, using the absolute stream
 * position so each range is decrypted to match where it sits in the stream. Opening, closing, size
 * and audio type are passed straight to the wrapped source.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.components;

import com.tencent.qqmusic.business.musicdownload.vipdownload.PayProcessor;
import com.tencent.qqmusic.mediaplayer.AudioFormat;
import com.tencent.qqmusic.mediaplayer.upstream.IDataSource;

import java.io.IOException;

public final class DecryptingDataSource implements IDataSource {
    private final IDataSource upstream;

    public DecryptingDataSource(IDataSource upstream) {
        this.upstream = upstream;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        // Decryption runs only when bytes were actually read, so an end-of-stream or zero result
        // is returned untouched.
        int read = upstream.readAt(position, buffer, offset, size);
        if (read > 0) {
            // decrypt takes just an array and a length, so it always works from index 0; when the
            // caller's range starts later (for example offset 16, read 100), the bytes are copied
            // out, decrypted, and copied back.
            if (offset > 0) {
                // decrypt a copy of the read range, then put it back at the offset
                byte[] temp = new byte[read];
                System.arraycopy(buffer, offset, temp, 0, read);
                PayProcessor.decrypt((int) position, temp, read);
                System.arraycopy(temp, 0, buffer, offset, read);
            } else {
                PayProcessor.decrypt((int) position, buffer, read);
            }
        }
        return read;
    }

    @Override
    public void close() throws IOException {
        upstream.close();
    }

    @Override
    public AudioFormat.AudioType getAudioType() throws IOException {
        return upstream.getAudioType();
    }

    @Override
    public long getSize() throws IOException {
        return upstream.getSize();
    }

    @Override
    public void open() throws IOException {
        upstream.open();
    }
}
