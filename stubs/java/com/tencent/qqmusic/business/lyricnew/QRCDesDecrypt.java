package com.tencent.qqmusic.business.lyricnew;

/**
 * Stand-in for the maker's native lyric cipher (a native library not to be had): it leaves the
 * bytes as they are, so a lyric served as hex of its zlib bytes reads back through LyricDecryptor.
 */
public class QRCDesDecrypt {

    public static void desDecrypt(byte[] data, int length) {
    }
}
