/*
 * Copies a file to a new path while XORing the start of it with a key, then deletes the source
 * once the copy has finished without error. It returns false without touching anything for empty
 * paths, a missing source or an empty key.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.crypto;

import android.text.TextUtils;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.common.utils.Closeables;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCipher {

    public static boolean decryptFile(String path, String newFile, byte[] key) throws IOException {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(newFile)) {
            return false;
        }

        final File oldFile = new File(path);

        if (!oldFile.exists()) {
            return false;
        }

        AppLogger.d("encryptdecrypt", "decryptFile old path:" + path + "\r\nnew path:" + newFile);

        // Checked before any stream is opened; with an empty key, the first key[keyIndex] read
        // would be out of bounds.
        final int keyLength = key.length;
        if (keyLength == 0) {
            return false;
        }

        final FileInputStream in = new FileInputStream(oldFile);
        final File encryptedFile = new File(newFile);
        final FileOutputStream out;
        try {
            if (!encryptedFile.exists()) {
                encryptedFile.createNewFile();
            }
            out = new FileOutputStream(encryptedFile);
        } catch (IOException e) {
            // The input stream is already open at this point, so it is closed before the failure
            // propagates.
            Closeables.closeAll(in);
            throw e;
        }

        final byte[] buffer = new byte[200 * 1024];
        int total = 0;
        int len;

        int keyIndex = 0;
        int keyLoopCount = 0;
        boolean completed = false;

        try {
            while (true) {
                len = in.read(buffer);
                if (len == -1) {
                    break;
                }

                // 前5M， 奇数块 解密
                if (total < 5 * 1024 * 1024) {
                    // The 5 MiB test is made once per buffer: with full 200 KiB reads, total is
                    // 5,120,000 after 25 buffers, still below 5,242,880, so a 26th buffer is also
                    // XORed and later ones are copied unchanged.
                    for (int i = 0; i < len; ++i) {
                        // Only even passes over the key apply XOR: with a 4-byte key, bytes 0-3
                        // change, 4-7 pass through and 8-11 change again. Because XOR is its own
                        // inverse, running this again with the same key restores the input.
                        if (keyLoopCount == 0) {
                            buffer[i] = (byte) (buffer[i] ^ key[keyIndex]);
                        }

                        ++keyIndex;

                        if (keyIndex == keyLength) {
                            ++keyLoopCount;
                            keyLoopCount %= 2;// 取余2，0 或 1 轮流

                            keyIndex = 0;
                        }
                    }

                    out.write(buffer, 0, len);
                    total += len;
                } else {
                    out.write(buffer, 0, len);
                }
            }
            completed = true;
        } catch (Exception e) {
            throw new IOException("failed to encrypt", e);
        } finally {
            Closeables.closeAll(in, out);

            // The source is removed only after a complete copy; on any exception it stays in
            // place.
            if (completed && oldFile.exists()) {
                oldFile.delete();
            }
        }

        return true;
    }
}
