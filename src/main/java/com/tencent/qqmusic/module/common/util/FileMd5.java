/*
 * Computes the MD5 of a file's whole content by memory-mapping it read-only, and formats the
 * digest as lowercase hexadecimal. computeFileMd5 returns an empty string on any failure and
 * closes the stream whenever it was opened. toHexString also works on its own for any byte array.
 */
package com.tencent.qqmusic.module.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class FileMd5 {

    private final static char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f' };

    public static String computeFileMd5(File file) {
        String md5 = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The mapping covers the full length in one buffer, so a file longer than
            // Integer.MAX_VALUE bytes makes map throw, and the result is "".
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0,
                    file.length());
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(byteBuffer);
            md5 = toHexString(digest.digest());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A missing file, a read error or a mapping failure all end here as "".
        return md5 == null ? "" : md5;
    }

    /**
     * Writes two characters per byte, high nibble first. Null input returns null, and an empty
     * array returns "".
     */
    public final static String toHexString(byte[] data) {
        String result = null;
        if (data != null) {
            int dataLength = data.length;
            char[] strDigits = new char[dataLength * 2];
            int k = 0;
            for (int i = 0; i < dataLength; i++) {
                byte byte0 = data[i];
                // Masking with 0xf after the shift discards the sign extension of negative bytes.
                // Byte 0xAB is -85; -85 >> 4 is -6, and -6 & 0xf is 10, giving 'a'. Then -85 & 0xf
                // is 11, giving 'b'.
                strDigits[k++] = HEX_DIGITS[byte0 >> 4 & 0xf];
                strDigits[k++] = HEX_DIGITS[byte0 & 0xf];
            }
            result = new String(strDigits);
        }
        return result;
    }
}
