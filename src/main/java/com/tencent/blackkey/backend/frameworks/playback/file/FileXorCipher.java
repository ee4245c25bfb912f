/*
 * Rewrites a file to a new path, XOR-transforming only its leading bytes and copying the rest
 * unchanged, then removes the original once the whole copy succeeds. The single static method
 * streams the source through a 200 KB buffer. It carries the key position and pass parity across
 * reads, so the key pattern continues over buffer boundaries.
 */
package com.tencent.blackkey.backend.frameworks.playback.file;

import android.text.TextUtils;

import org.apache.commons.io.IOUtils;
import com.tencent.blackkey.log.AppLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * XORs the first 5 MB of a file with the key, applying it on every other pass over the key,
 * writes the result to a new path and deletes the source file.
 */
public class FileXorCipher {
    /**
     * Returns false without touching disk when either path is empty, the source is missing or the
     * key is empty; key must be non-null because its length is read. Failures during the copy
     * surface as IOException.
     */
    public static boolean xorDecryptFile(String oldPath, String newPath, byte[] key) throws IOException {
        if (TextUtils.isEmpty(oldPath) || TextUtils.isEmpty(newPath)) {
            return false;
        }

        File oldFile = new File(oldPath);
        if (!oldFile.exists()) {
            return false;
        }

        AppLogger.d("encryptdecrypt", "decryptFile old path:" + oldPath + "\r\n" + "new path:" + newPath);
        int keyLength = key.length;
        if (keyLength == 0) {
            return false;
        }

        FileInputStream fis = new FileInputStream(oldFile);
        File newFile = new File(newPath);
        FileOutputStream fos;
        try {
            if (!newFile.exists()) {
                newFile.createNewFile();
            }
            // An existing file at newPath is truncated by this stream, so its old contents are
            // replaced.
            fos = new FileOutputStream(newFile);
        } catch (IOException e) {
            IOUtils.closeQuietly(fis);
            throw e;
        }
        byte[] buffer = new byte[1024 * 200];
        int readCount;
        int mp3HeadLength = 5 * 1024 * 1024;
        int totalRead = 0;
        int loopCount = 0;
        int positionInKey = 0;
        boolean completed = false;

        try {
            while ((readCount = fis.read(buffer)) != -1) {
                if (totalRead < mp3HeadLength) {
                    // The read that crosses 5 MB is XORed whole, as EfeDecryptLoader expects when
                    // it decrypts the cached file in reads of the same 200 KB size.
                    for (int i = 0; i < readCount; i++) {
                        // Worked example with a 4-byte key: bytes 0–3 are XORed (loopCount 0) and
                        // bytes 4–7 pass through (loopCount 1). Then loopCount reaches 2 and
                        // resets to 0, so bytes 8–11 are XORed again.
                        if (loopCount == 0) {
                            buffer[i] = (byte) (buffer[i] ^ key[positionInKey]);
                        }
                        positionInKey++;
                        if (positionInKey == keyLength) {
                            loopCount++;
                            if (loopCount % 2 == 0) {
                                loopCount = 0;
                            }
                            positionInKey = 0;
                        }
                    }
                    fos.write(buffer, 0, readCount);
                    totalRead += readCount;
                } else {
                    // Once 5 MB have been counted, later reads are copied unchanged.
                    fos.write(buffer, 0, readCount);
                }
            }
            completed = true;
        } catch (Exception e) {
            throw new IOException("failed to encrypt", e);
        } finally {
            IOUtils.closeQuietly(fis, fos);
            // The source is deleted only after the loop reached end of stream; on failure it is
            // kept, and the partial new file is left in place.
            if (completed && oldFile.exists()) {
                oldFile.delete();
            }
        }
        return true;
    }
}
