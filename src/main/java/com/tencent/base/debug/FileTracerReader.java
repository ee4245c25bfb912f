/*
 * Holds a deprecated callback interface receiving a read byte buffer and length.
 */
package com.tencent.base.debug;

public class FileTracerReader {
    @Deprecated
    public interface ReaderCallback {
        void onTraceRead(FileTracerReader reader, final byte[] buffer, int length);
    }
}
