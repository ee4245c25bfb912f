/*
 * Turns a hex-encoded, DES-encrypted, deflate-compressed lyric string back into text; resolve
 * chains hexToBytes, QRCDesDecrypt.desDecrypt and inflate in that order, since each step consumes
 * the previous step's bytes. Results go into a static LRU cache shared by every instance, keyed on
 * the input's hash code.
 */
package com.tencent.blackkey.backend.frameworks.lyric.cache;

import android.text.TextUtils;
import android.util.LruCache;

import com.bribetro.core.StringResolver;
import com.tencent.blackkey.common.frameworks.cache.CacheManager;
import com.tencent.blackkey.common.utils.Closeables;
import com.tencent.qqmusic.business.lyricnew.QRCDesDecrypt;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class LyricDecryptor implements StringResolver {

    /**
     * When true, resolve skips cache lookups but still stores each newly decoded result.
     */
    static boolean disableCache = false;

    /**
     * Holds at most four decoded lyrics; the least recently used entry is evicted first.
     */
    private static LruCache<String, String> cache = new LruCache<>(4);

    // hex-decodes the value, DES-decrypts it in place and inflates the result
    @Override
    public String resolve(String value) {
        String key = "key_" + value.hashCode();
        if (!disableCache) {
            String retrieve = cache.get(key);
            // An empty cached string counts as a miss and is decoded again.
            if (!TextUtils.isEmpty(retrieve)) {
                return retrieve;
            }
        }
        byte[] bytes = hexToBytes(value);
        if (bytes == null) {
            throw new RuntimeException("failed to get bytes");
        }

        // Decrypts in place, so bytes holds the compressed plaintext afterwards.
        QRCDesDecrypt.desDecrypt(bytes, bytes.length);

        byte[] lyric;
        try {
            lyric = inflate(bytes);
        } catch (DataFormatException e) {
            throw new RuntimeException("failed to unzip", e);
        }

        String result = new String(lyric);
        cache.put(key, result);
        return result;
    }

    private byte[] inflate(byte[] input) throws DataFormatException {
        Inflater decompresser = null;
        ByteArrayOutputStream result = null;

        try {

            decompresser = new Inflater();
            decompresser.setInput(input);
            result = new ByteArrayOutputStream(1);
            byte[] pool = CacheManager.getInstance().getCache().getBuf(1024);
            // Stops when the stream ends or when inflate returns 0, meaning it needs more input or
            // a dictionary; whatever was produced so far is returned.
            while (!decompresser.finished()) {
                int resultLength = decompresser.inflate(pool);
                if (resultLength > 0) {
                    result.write(pool, 0, resultLength);
                } else {
                    break;
                }
            }
            byte[] data = result.toByteArray();
            return data;
        } finally {
            Closeables.closeAll(result);
            if (decompresser != null) {
                decompresser.end();
            }
        }
    }

    private byte[] hexToBytes(String value) {
        String hexChars = value.toUpperCase();
        // An odd-length input drops its last character, e.g. "ABC" yields one byte.
        byte[] result = new byte[hexChars.length() / 2];
        char[] enc = hexChars.toCharArray();
        for (int i = 0; i < result.length; i++) {
            // High nibble then low, e.g. "1A" gives (1 << 4) | 10 = 26.
            result[i] = (byte) ((hexCharValue(enc[i * 2]) << 4) | hexCharValue(enc[i * 2 + 1]));
        }
        return result;
    }

    private byte hexCharValue(char c) {
        if (c >= '0' && c <= '9') {
            return (byte) (c - '0');
        } else if (c >= 'A' && c <= 'F') {
            return (byte) (c - 'A' + 10);
        } else if (c >= 'a' && c <= 'f') {
            return (byte) (c - 'a' + 10);
        } else {
            // Non-hex characters decode as zero rather than failing.
            return 0;
        }
    }
}
