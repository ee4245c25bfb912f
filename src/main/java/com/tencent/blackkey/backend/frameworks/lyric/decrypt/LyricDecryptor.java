/*
 * Turns an encrypted lyric given as hex text into plain text. The hex is converted to bytes,
 * decrypted in place by QRCDesDecrypt, inflated with java.util.zip.Inflater, and decoded with the
 * platform default charset. Results go into a static LRU cache of four entries shared by all
 * instances, which is checked first unless bypassCache is set.
 */
package com.tencent.blackkey.backend.frameworks.lyric.decrypt;

import android.text.TextUtils;

import androidx.collection.LruCache;

import com.bribetro.base.LyricDecryptImpl;
import com.tencent.blackkey.common.frameworks.pool.ByteArrayPools;
import com.tencent.blackkey.common.utils.Closeables;
import com.tencent.qqmusic.business.lyricnew.QRCDesDecrypt;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class LyricDecryptor implements LyricDecryptImpl {
    // Decrypted lyrics, keyed by the hash of the encrypted hex text.
    private static LruCache<String, String> cache = new LruCache<>(4);
    /**
     * When true, lookups skip the cache, but new results are still stored in it.
     */
    static boolean bypassCache = false;

    @Override
    public String doDecryptionLyric(String text) {
        String key = "key_" + text.hashCode();
        if (!bypassCache) {
            String result = cache.get(key);
            // An empty cached string counts as a miss and is recomputed.
            if (!TextUtils.isEmpty(result)) {
                return result;
            }
        }

        byte[] bytes = hexToBytes(text);
        if (bytes == null) {
            throw new RuntimeException("failed to get bytes");
        }

        // Decrypts in place.
        QRCDesDecrypt.desDecrypt(bytes, bytes.length);
        byte[] inflated;
        try {
            // Corrupt or wrongly decrypted data surfaces here as DataFormatException and is
            // rethrown unchecked.
            inflated = unzip(bytes);
        } catch (DataFormatException e) {
            throw new RuntimeException("failed to unzip", e);
        }

        String result = new String(inflated);
        cache.put(key, result);

        return result;
    }

    /**
     * Inflates zlib-format data in chunks through a pooled buffer. It stops when the stream ends
     * or inflate returns 0 (more input or a preset dictionary needed), so truncated input yields
     * partial output instead of an error. On both the normal and the failure path the stream is
     * closed and the Inflater is ended, which frees its native memory.
     */
    private byte[] unzip(byte[] data) throws DataFormatException {
        Inflater inflater = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        byte[] result;
        try {
            inflater = new Inflater();
            inflater.setInput(data);
            byteArrayOutputStream = new ByteArrayOutputStream(1);
            byte[] buffer = ByteArrayPools.getInstance().getPool().obtain(1024);
            while (!inflater.finished()) {
                int inflate = inflater.inflate(buffer);
                if (inflate <= 0) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, inflate);
            }
            result = byteArrayOutputStream.toByteArray();
        } catch (Throwable th) {
            Closeables.closeAll(byteArrayOutputStream);
            if (inflater != null) {
                inflater.end();
            }
            throw th;
        }

        Closeables.closeAll(byteArrayOutputStream);
        inflater.end();

        return result;
    }

    // Two hex digits per byte; a trailing odd digit is ignored.
    private byte[] hexToBytes(String hex) {
        String upper = hex.toUpperCase();
        int length = upper.length() / 2;
        char[] chars = upper.toCharArray();
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            result[i] = (byte) ((hexDigitValue(chars[i * 2]) << 4) | hexDigitValue(chars[(i * 2) + 1]));
        }
        return result;
    }

    /**
     * Maps one hex digit to 0-15, so 'C' gives 12; any character outside 0-9, A-F and a-f gives 0.
     */
    private byte hexDigitValue(char hex) {
        if (hex >= '0' && hex <= '9') {
            return (byte) (hex - 48);
        }
        if (hex >= 'A' && hex <= 'F') {
            return (byte) ((hex - 65) + 10);
        }
        if (hex < 'a' || hex > 'f') {
            return 0;
        }
        return (byte) ((hex - 97) + 10);
    }
}
