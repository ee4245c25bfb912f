/*
 * Encodes byte arrays as Base64-style text. Each group of three input bytes becomes four 6-bit
 * indices looked up in ENCODE_TABLE. A final one or two bytes are padded out to a full four-byte
 * group. encodeString wraps encode for strings by converting through UTF-8 in both directions.
 */
package com.tencent.qqmusic.module.common.codec;

public class Base64Codec {
    /**
     * Indexed by a character code below 128. The static block gives three code ranges the
     * consecutive values 0-25, 26-51 and 52-61, gives two single codes 62 and 63, and leaves every
     * other entry at -1.
     */
    private static final byte[] DECODE_TABLE = new byte[128];
    private static final byte[] ENCODE_TABLE = new byte[]{(byte) 65, (byte) 66, (byte) 67, (byte) 68, (byte) 69, (byte) 70, (byte) 71, (byte) 72, (byte) 73, (byte) 74, (byte) 75, (byte) 76, (byte) 77, (byte) 78, (byte) 79, (byte) 80, (byte) 81, (byte) 82, (byte) 83, (byte) 84, (byte) 85, (byte) 86, (byte) 87, (byte) 88, (byte) 89, (byte) 90, (byte) 97, (byte) 98, (byte) 99, (byte) 100, (byte) 101, (byte) 102, (byte) 103, (byte) 104, (byte) 105, (byte) 106, (byte) 107, (byte) 108, (byte) 109, (byte) 110, (byte) 111, (byte) 112, (byte) 113, (byte) 114, (byte) 115, (byte) 116, (byte) 117, (byte) 118, (byte) 119, (byte) 120, (byte) 121, (byte) 122, (byte) 48, (byte) 49, (byte) 50, (byte) 51, (byte) 52, (byte) 53, (byte) 54, (byte) 55, (byte) 56, (byte) 57, (byte) 43, (byte) 47};

    public static String encodeString(String str) {
        String result = null;
        if (str != null) {
            try {
                // A null input returns null. So does any exception in either conversion, because
                // the catch discards it and result keeps its initial null.
                byte[] bytes = str.getBytes("UTF-8");
                result = new String(encode(bytes), "UTF-8");
            } catch (Exception e) {
            }
        }
        return result;
    }

    static {
        int i;
        for (i = 0; i < 128; i++) {
            DECODE_TABLE[i] = (byte) -1;
        }
        for (i = 65; i <= 90; i++) {
            DECODE_TABLE[i] = (byte) (i - 65);
        }
        for (i = 97; i <= 122; i++) {
            DECODE_TABLE[i] = (byte) ((i - 97) + 26);
        }
        for (i = 48; i <= 57; i++) {
            DECODE_TABLE[i] = (byte) ((i - 48) + 52);
        }
        DECODE_TABLE[43] = (byte) 62;
        DECODE_TABLE[47] = (byte) 63;
    }

    public static byte[] encode(byte[] src) {
        int extra = src.length % 3;
        int flushPt = src.length - extra;
        // The output has four bytes per started group of three. For example, 5 input bytes give
        // extra 2, flushPt 3 and an 8-byte result, and an empty array gives a zero-length result.
        byte[] dst = extra == 0 ? new byte[((src.length * 4) / 3)] : new byte[(((src.length / 3) + 1) * 4)];
        int inputPtr = 0;
        int outputPtr = 0;
        // Handles whole groups only. For input bytes 1, 2, 3 the indices come out as 0, 16, 8 and
        // 3.
        while (inputPtr < flushPt) {
            // Masking with 255 turns the signed byte into 0-255, so the right shifts don't pull in
            // sign bits.
            int b0 = src[inputPtr] & 255;
            int b1 = src[inputPtr + 1] & 255;
            int b2 = src[inputPtr + 2] & 255;
            dst[outputPtr] = ENCODE_TABLE[(b0 >>> 2) & 63];
            dst[outputPtr + 1] = ENCODE_TABLE[((b0 << 4) | (b1 >>> 4)) & 63];
            dst[outputPtr + 2] = ENCODE_TABLE[((b1 << 2) | (b2 >>> 6)) & 63];
            dst[outputPtr + 3] = ENCODE_TABLE[b2 & 63];
            inputPtr += 3;
            outputPtr += 4;
        }
        // Encode the remaining one or two bytes and pad with '='
        switch (extra) {
            case 1: {
                int b0 = src[src.length - 1] & 255;
                dst[dst.length - 4] = ENCODE_TABLE[(b0 >>> 2) & 63];
                // The low two bits of the lone byte move to the top of a 6-bit index. For a byte
                // of 255 the first index is 63 and this one is 48.
                dst[dst.length - 3] = ENCODE_TABLE[(b0 << 4) & 63];
                dst[dst.length - 2] = (byte) 61;
                dst[dst.length - 1] = (byte) 61;
                break;
            }
            case 2: {
                int b0 = src[src.length - 2] & 255;
                int b1 = src[src.length - 1] & 255;
                dst[dst.length - 4] = ENCODE_TABLE[(b0 >>> 2) & 63];
                dst[dst.length - 3] = ENCODE_TABLE[((b0 << 4) | (b1 >>> 4)) & 63];
                dst[dst.length - 2] = ENCODE_TABLE[(b1 << 2) & 63];
                dst[dst.length - 1] = (byte) 61;
                break;
            }
        }
        return dst;
    }
}
