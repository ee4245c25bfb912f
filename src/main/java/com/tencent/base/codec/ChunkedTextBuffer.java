/*
 * Collects appended strings in a concurrent queue with a running total of their lengths, and
 * writes them out in fixed-size blocks. writeTo copies characters from the chunks, in order, into
 * the caller's char array. It encodes each full array with AppConfig.encode and writes the bytes,
 * then writes any final partial block and flushes. Clearing the chunks afterwards is left to the
 * caller.
 */
package com.tencent.base.codec;

import com.tencent.base.AppConfig;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程安全实现： 你只需要考虑Iterator的线程安全
 */
public class ChunkedTextBuffer implements Iterable<String> {
    private ConcurrentLinkedQueue<String> chunks = null;
    private AtomicInteger totalLength = null;

    public ChunkedTextBuffer() {
        chunks = new ConcurrentLinkedQueue<String>();
        totalLength = new AtomicInteger(0);
    }

    /**
     * Returns the total length after this append; a null chunk throws NullPointerException before
     * anything is queued.
     */
    public int append(String chunk) {
        int len = chunk.length();
        chunks.add(chunk);
        return totalLength.addAndGet(len);
    }

    /**
     * 假定buffer的大小是bufferSize, 此方法的线程安全性可以从公开函数扩展出来：
     * <p/>
     * - ConcurrentLinkedQueue线程安全 -> iterator线程安全
     * - 所转换的iterated chunk会从前到后拼接接近bufferSize数据量，然后转码，然后写出
     * <p/>
     * 参数线程安全
     *
     * @param a_outputStream
     * @param a_charBuffer
     * @throws IOException
     */
    public void writeTo(BufferedOutputStream a_outputStream, char[] a_charBuffer) throws IOException {
        // Null or empty arguments make it return without writing or flushing.
        if (a_outputStream == null || a_charBuffer == null || a_charBuffer.length == 0) {
            return;
        }

        int maxLen = a_charBuffer.length;
        // charsRequired and capacityLeft always hold the same value, the free slots left in
        // a_charBuffer, and offset is the next slot to fill.
        int charsRequired = maxLen;
        int capacityLeft = charsRequired;
        int offset = 0;

        try {
            Iterator<String> itr = this.iterator();
            while (itr.hasNext()) {
                String chunk = itr.next();

                CharSequence inputBuffer = chunk;
                int readlen = 0;

                int left = inputBuffer.length();

                while (left > 0) {
                    if (capacityLeft > left) {
                        readlen = left;
                    } else {
                        readlen = capacityLeft;
                    }
                    for (int i = 0; i < readlen; i++) {
                        // chunk.length() - left is how many chars of this chunk earlier passes
                        // already copied, so copying resumes where the last full block cut the
                        // chunk.
                        a_charBuffer[offset] = inputBuffer.charAt(i + (chunk.length() - left));
                        offset++;
                    }
                    charsRequired -= readlen;
                    capacityLeft = charsRequired;

                    left -= readlen;
                    // 攒满一个整的才能写出
                    if (capacityLeft == 0) {
                        // Example with a 4-char array and chunks "abc" and "defgh": "abc" leaves
                        // one slot, "d" fills it and "abcd" is written; "efgh" then fills and is
                        // written, leaving offset 0, so nothing remains for the tail write.
                        byte[] bytes = AppConfig.encode(a_charBuffer, 0, maxLen);
                        a_outputStream.write(bytes, 0, bytes.length);

                        charsRequired = maxLen;
                        capacityLeft = charsRequired;
                        offset = 0;
                    }
                }
            }

            // 如果在处理最后一个chunk中断，说明最后an chunk还没有写完
            if (offset > 0) {
                // Writes only the filled prefix; with 9 chars in total and a 4-char array, the
                // last char goes out here.
                byte[] bytes = AppConfig.encode(a_charBuffer, 0, offset);
                a_outputStream.write(bytes, 0, bytes.length);
            }
            a_outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // Every failure has its stack trace printed; an IOException is rethrown as it is and
            // anything else is wrapped in one.
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IOException(e);
        }
    }

    public int length() {
        return totalLength.get();
    }

    public void clear() {
        chunks.clear();
        totalLength.set(0);
    }

    @Override
    public Iterator<String> iterator() {
        return chunks.iterator();
    }
}
