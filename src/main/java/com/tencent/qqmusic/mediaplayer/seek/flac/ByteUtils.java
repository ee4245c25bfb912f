/*
 * Packs one to three big-endian bytes into a non-negative int. Each byte is masked with 0xff so it
 * is not sign-extended.
 */
package com.tencent.qqmusic.mediaplayer.seek.flac;

public class ByteUtils {

    public static int toInt(byte[] bytes) throws RuntimeException {
        // Only lengths 1 to 3 return a value. An empty array throws, and so does any array of 4 or
        // more bytes, because no branch handles those lengths.
        if (bytes.length > 4) {
            throw new RuntimeException("bytes can't be greater than 32 bit!");
        } else if (bytes.length == 3) {
            // 00000001,00000001,00000001
            return (bytes[0] & 0xff) << 16 // 00000000,00000000,00000000,00000001 << 16 = 00000000,00000001,00000000,00000000
                    | (bytes[1] & 0xff) << 8 // 00000001 << 8 = 00000001,00000000
                    | (bytes[2] & 0xff); // 11111111 & 00000001
        } else if (bytes.length == 2) {
            // Example: {0x01, 0xF0} gives 0x01F0, which is 496.
            return (bytes[0] & 0xff) << 8 // 00000000,00000000,00000000,00000001 << 8 = 00000000,00000000,00000001,00000000
                    | (bytes[1] & 0xff); // 00000001 & 11111111
        } else if (bytes.length == 1) {
            return (bytes[0] & 0xff); // 00000000,00000000,00000000,00000001 & 11111111
        } else {
            throw new RuntimeException("bytes must be greater than 8 bit!");
        }
    }
}
