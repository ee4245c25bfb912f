/*
 * Computes an MD5 hex string for a file by memory-mapping it and digesting it in one pass. It also
 * converts byte arrays to lowercase hexadecimal with a lookup table, and fileMd5 feeds the digest
 * through toHex.
 */
package com.tencent.qqmusic.module.common.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class Md5Util {
    private static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String fileMd5(File file) {
        String result = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            MappedByteBuffer fileBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(fileBuffer);
            result = toHex(md.digest());
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            throw th;
        }
        return result == null ? "" : result;
    }

    /**
     * Returns null for null input. Each byte becomes two characters, high nibble first, so the
     * result is twice the array length.
     */
    public static final String toHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        int len = bytes.length;
        char[] chars = new char[len * 2];
        int k = 0;
        for (int i = 0; i < len; i++) {
            int byte0 = bytes[i];
            int k2 = k + 1;
            // The & 15 removes sign extension. Byte 0xAB is the int -85, and -85 >>> 4 gives
            // 0x0FFFFFFA, which masks to 10, giving 'a'. The low nibble then gives 'b'.
            chars[k] = hexDigits[(byte0 >>> 4) & 15];
            k = k2 + 1;
            chars[k2] = hexDigits[byte0 & 15];
        }
        return new String(chars);
    }
}
