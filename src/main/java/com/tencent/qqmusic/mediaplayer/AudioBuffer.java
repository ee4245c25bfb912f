/*
 * Holds audio bytes in data, where size counts the valid leading bytes, plus a separate extra
 * array. Arrays grow on demand, append accumulates bytes, and setData and copyTo hand over array
 * references instead of copying bytes.
 */
package com.tencent.qqmusic.mediaplayer;

public class AudioBuffer {
    public byte[] data;
    public byte[] extra;
    public int size;

    /**
     * The new array starts zeroed and old bytes are not carried over; append saves and copies them
     * itself.
     */
    public void ensureCapacity(int size) {
        if (data == null || data.length < size) {
            data = new byte[size];
        }
    }

    public void ensureExtraCapacity(int size) {
        if (extra == null || extra.length < size) {
            extra = new byte[size];
        }
    }

    public void append(byte[] buffer, int offset, int size) {
        if ((buffer != null) && (offset >= 0) && (size > 0) && (offset + size <= buffer.length)) {
            byte[] old = data;
            ensureCapacity(this.size + size);
            if (old != null && old != data) {
                System.arraycopy(old, 0, data, 0, this.size);
            }
            System.arraycopy(buffer, offset, data, this.size, size);
            this.size += size;
        }
    }

    public void setData(byte[] buffer, int size) {
        if (buffer != null && size > 0 && size <= buffer.length) {
            data = buffer;
            this.size = size;
        }
    }

    /**
     * Other ends up sharing the same arrays as this buffer, so later writes through either one
     * show in both.
     */
    public AudioBuffer copyTo(AudioBuffer other) {
        other.size = size;
        other.data = data;
        other.extra = extra;
        return other;
    }
}
