/*
 * Reads big-endian ints, longs and raw bytes in order from an IDataSource. It keeps its own byte
 * cursor and passes it to each positioned readAt call. Every read and skip moves that cursor
 * forward. remaining() is the source size minus the cursor. The array and column readers just
 * repeat readInt or readLong, so they return the same per-value results.
 */
package com.tencent.qqmusic.mediaplayer.seek;

import com.tencent.qqmusic.mediaplayer.upstream.IDataSource;

import java.io.Closeable;
import java.io.IOException;

public class BinaryStreamReader implements BinaryReader, Closeable {

    private final IDataSource source;
    /**
     * Scratch buffers reused by every readInt and readLong call, so no array is allocated per
     * value.
     */
    private final byte[] intBuffer;
    private final byte[] longBuffer;
    private long position;

    public BinaryStreamReader(IDataSource source) {
        this.source = source;

        this.intBuffer = new byte[4];
        this.longBuffer = new byte[8];
        this.position = 0L;
    }

    @Override
    public int readInt() throws IOException {
        int read = source.readAt(position, intBuffer, 0, intBuffer.length);
        // The cursor moves by the bytes actually read even when fewer than 4 arrive, and in that
        // case the method returns -1.
        position += read;
        if (read != intBuffer.length) {
            return -1;
        }
        // Joins the masked bytes most significant first: {0x00, 0x00, 0x01, 0x02} gives 258.
        return (intBuffer[0] & 0xff) << 24
                | (intBuffer[1] & 0xff) << 16
                | (intBuffer[2] & 0xff) << 8
                | (intBuffer[3] & 0xff);
    }

    @Override
    public long readLong() throws IOException {
        int read = source.readAt(position, longBuffer, 0, longBuffer.length);
        // As in readInt, a short read still moves the cursor and returns -1L.
        position += read;
        if (read != longBuffer.length) {
            return -1L;
        }
        return (long) (longBuffer[0] & 0xffL) << 56
                | (long) (longBuffer[1] & 0xffL) << 48
                | (long) (longBuffer[2] & 0xffL) << 40
                | (long) (longBuffer[3] & 0xffL) << 32
                | (long) (longBuffer[4] & 0xffL) << 24
                | (long) (longBuffer[5] & 0xffL) << 16
                | (long) (longBuffer[6] & 0xffL) << 8
                | (long) (longBuffer[7] & 0xffL);
    }

    @Override
    public int[] readIntArray(int length) throws IOException {
        int[] arr = new int[length];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = readInt();
        }
        return arr;
    }

    @Override
    public long[] readLongArray(int length) throws IOException {
        long[] arr = new long[length];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = readLong();
        }
        return arr;
    }

    @Override
    public void readIntColumns(int length, int[]... cols) throws IOException {
        // Fills the columns row by row: with cols a and b it reads a[0], b[0], a[1], b[1] and so
        // on. Each column needs at least length slots.
        for (int row = 0; row < length; row++) {
            for (int[] col : cols) {
                col[row] = readInt();
            }
        }
    }

    @Override
    public void readBytes(byte[] buffer, int offset, int length) throws IOException {
        position += source.readAt(position, buffer, offset, length);
    }

    @Override
    public long remaining() throws IOException {
        return source.getSize() - position;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long remaining = remaining();
        long skip = 0L;
        // Clamps the move to what is left: with 100 bytes remaining, skip(150) moves 100 and
        // returns 100.
        if (remaining > byteCount) {
            position += byteCount;
            skip = byteCount;
        } else {
            position += remaining;
            skip = remaining;
        }
        return skip;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
