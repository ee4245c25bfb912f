/*
 * Reads the first ten bytes of an MP3 file to find the size of a leading ID3v2 tag. initialize
 * must run before getTagSize; until then the size is -1, and afterwards it is 0 when the file does
 * not start with "ID3".
 */
package com.tencent.qqmusic.business.mp3;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Id3Tag {

    private File file;
    private int tagSize = -1;

    public Id3Tag(File file) {
        this.file = file;
    }

    public void initialize() throws Mp3Exception, IOException {
        if (file == null) {
            throw new NullPointerException("MP3 file is not found");
        }
        InputStream inputStream = null;
        try {
            // 读取MP3 ID3v2 Tag 大小
            inputStream = new BufferedInputStream(new FileInputStream(file));
            byte[] header = new byte[10];
            inputStream.read(header);
            // "ID3"起始
            if (header[0] == 'I' && header[1] == 'D' && header[2] == '3') {
                // 字节6-9按每字节7位拼出Tag大小
                int b7 = header[7] & 0xFF;
                int b8 = header[8] & 0xFF;
                int b9 = header[9] & 0xFF;
                // Example: bytes 6 to 9 of 00 00 02 01 give (2 << 7) + 1 = 257; as in ID3v2, this
                // count leaves out the ten-byte header, which Mp3File adds back.
                tagSize = b9 + (b8 << 7) + (b7 << 14) + ((header[6] & 0xFF) << 21);
            } else {
                tagSize = 0;
            }
        } finally {
            IoUtilsKt.safeClose(inputStream);
        }
    }

    public int getTagSize() {
        return tagSize;
    }
}
