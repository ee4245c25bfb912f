/*
 * Decodes an ID3 synchsafe integer, keeping seven bits per byte: 0x00000201 gives 257.
 */
package com.tencent.qqmusic.mediaplayer.seek.flac;

public class Id3Utils {

    // 解码 synchsafe 整数：每字节只有低 7 位有效
    public static int decodeSynchsafe(int val) {
        int ret = 0;
        for (int mask = 0x7f000000; mask > 0; mask >>= 8) {
            ret >>= 1;
            ret |= val & mask;
        }
        return ret;
    }
}
