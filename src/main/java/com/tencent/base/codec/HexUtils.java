/*
 * Converts hex text to bytes, two characters per byte, accepting upper- and lower-case digits.
 */
package com.tencent.base.codec;

public class HexUtils {
    public static char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static byte[] decodeHex(String data) {
        if (null == data) return null;
        if (data.length() == 0) return new byte[0];
        int dataLen = data.length();
        // An odd length pads the last byte's low digit with '0': "ABC" gives 2 bytes, 0xAB and
        // 0xC0.
        int payloadLen = (dataLen + 1) / 2;
        byte[] payload = new byte[payloadLen];
        for (int j = 0; j < payloadLen; j++) {
            char high = data.charAt(j * 2);
            char low = '0';
            if (j * 2 + 1 < dataLen) {
                low = data.charAt(j * 2 + 1);
            }

            int h = hexValue(high);
            int l = hexValue(low);
            // A single non-hex character makes the whole result null.
            if (h < 0 || l < 0) return null;
            payload[j] = (byte) (h * 16 + l);
        }

        return payload;
    }

    /**
     * Returns 0 to 15 for a hex digit and -1 for anything else.
     */
    public static int hexValue(char ch) {
        if (ch <= '9' && ch >= '0') {
            return ch - '0';
        }
        if (ch <= 'F' && ch >= 'A') {
            return ch - 'A' + 10;
        }
        if (ch <= 'f' && ch >= 'a') {
            return ch - 'a' + 10;
        }
        return -1;
    }
}
