// Stand-in for the player SDK's native audio decoder (com.tencent.qqmusic.mediaplayer.codec.NativeDecoder,
// a native library no registry serves): decodes PCM WAV files (the stand-in server's media), reading the
// header's format (channels, rate, bytes per sample) and handing back the data chunk's samples as they are.
// Other files are not decoded: init answers -1.
package com.tencent.qqmusic.mediaplayer.codec;

import com.tencent.qqmusic.mediaplayer.AudioInformation;

import java.io.IOException;
import java.io.RandomAccessFile;

public class NativeDecoder {
    private AudioInformation information;
    private RandomAccessFile file;
    private long remaining;

    /** 0 when the file is a PCM WAV, -1 when not. */
    public int init(String path, boolean isFromLocal) {
        try {
            file = new RandomAccessFile(path, "r");
            byte[] head = new byte[12];
            file.readFully(head);
            if (!new String(head, 0, 4, "US-ASCII").equals("RIFF") || !new String(head, 8, 4, "US-ASCII").equals("WAVE")) {
                release();
                return -1;
            }
            // Chunks: "fmt " gives the format, "data" the samples that follow.
            byte[] chunk = new byte[8];
            while (true) {
                file.readFully(chunk);
                String id = new String(chunk, 0, 4, "US-ASCII");
                long size = littleEndian(chunk, 4, 4);
                if (id.equals("fmt ")) {
                    byte[] fmt = new byte[(int) size];
                    file.readFully(fmt);
                    if (littleEndian(fmt, 0, 2) != 1) {
                        release();
                        return -1;
                    }
                    information = new AudioInformation((int) littleEndian(fmt, 2, 2), littleEndian(fmt, 4, 4),
                            (int) littleEndian(fmt, 14, 2) / 8);
                } else if (id.equals("data") && information != null) {
                    remaining = size;
                    information.setDuration(size * 1000 / (information.getSampleRate() * information.getChannels() * information.getBitDept()));
                    return 0;
                } else {
                    file.seek(file.getFilePointer() + size + (size & 1));
                }
            }
        } catch (IOException e) {
            release();
            return -1;
        }
    }

    private static long littleEndian(byte[] b, int offset, int length) {
        long value = 0;
        for (int i = length - 1; i >= 0; i--) {
            value = (value << 8) | (b[offset + i] & 0xFF);
        }
        return value;
    }

    public AudioInformation getAudioInformation() {
        return information;
    }

    public long getMinBufferSize() {
        return 8192;
    }

    /** Bytes decoded into buffer; 0 at the end. */
    public int decodeData(int length, byte[] buffer) {
        if (file == null || remaining <= 0) {
            return 0;
        }
        try {
            int read = file.read(buffer, 0, (int) Math.min(length, remaining));
            if (read <= 0) {
                return 0;
            }
            remaining -= read;
            return read;
        } catch (IOException e) {
            return 0;
        }
    }

    public void release() {
        if (file != null) {
            try {
                file.close();
            } catch (IOException ignored) {
                // nothing left to free
            }
            file = null;
        }
        information = null;
    }
}
