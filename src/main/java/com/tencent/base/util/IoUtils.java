/*
 * Writes and reads byte arrays in a Parcel behind a length prefix, where -1 stands for null. It
 * also closes common stream and file types without throwing.
 */
package com.tencent.base.util;

import android.os.Parcel;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.Writer;

public class IoUtils {

    public static void writeBytes(Parcel parcel, byte[] data) {
        if (data == null) {
            // Writing -1 lets readBytes give back null rather than an empty array. Reads must
            // follow the same order as the writes.
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(data.length);
            parcel.writeByteArray(data);
        }
    }

    public static byte[] readBytes(Parcel source) {
        byte[] out = null;
        int size = source.readInt();

        // Any negative prefix gives null, while 0 gives an empty array.
        if (size > -1) {
            out = new byte[size];
            source.readByteArray(out);
        }

        return out;
    }

    /**
     * Returns true only when the object is one of the five handled types and closes without an
     * IOException. Null and any other type return false.
     */
    public static boolean closeQuietly(Object closeable) {
        if (closeable == null) {
            return false;
        }

        try {
            if (closeable instanceof InputStream) {
                ((InputStream) closeable).close();
            } else if (closeable instanceof OutputStream) {
                ((OutputStream) closeable).close();
            } else if (closeable instanceof Reader) {
                ((Reader) closeable).close();
            } else if (closeable instanceof Writer) {
                ((Writer) closeable).close();
            } else if (closeable instanceof RandomAccessFile) {
                ((RandomAccessFile) closeable).close();
            } else {
                return false;
            }

            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
