/*
 * Keeps one value of type T per string key, each as a file under a root directory, and uses an
 * ITransform to turn values into bytes and back. save serializes the value and then overwrites the
 * file, while load reads the whole file and deserializes it. Both methods are synchronized on the
 * cache, so a save and a load on the same instance never interleave. Both also refuse to run on
 * the Android main thread. I/O failures are logged rather than thrown.
 */
package com.tencent.blackkey.common.frameworks.store.file;

import android.os.Looper;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.storage.StorageMode;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.blackkey.common.frameworks.store.file.trans.ITransform;

import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;

public class LocalFileCache<T> {
    private final String TAG;
    private final String rootDir;
    private final ITransform<T> transform;

    public LocalFileCache(String cacheKey, ITransform<T> transform) {
        // The root directory is the path of the INNER storage that the app's storage creates for
        // cacheKey.
        this(cacheKey, AppContext.Companion.getInstance().getStorage().createStorage(StorageMode.INNER, cacheKey).getPath(), transform);
    }

    public LocalFileCache(String cacheKey, String rootDir, ITransform<T> transform) {
        TAG = "LocalFileCache_" + cacheKey;
        this.rootDir = rootDir;
        this.transform = transform;
        assert this.transform != null;
    }

    private String resolvePath(String key) {
        // Plain concatenation with no separator added: a rootDir of "/data/c/" and key "a" give
        // "/data/c/a", but a rootDir of "/data/c" would give "/data/ca".
        return rootDir + key;
    }

    public synchronized void save(String key, T data) {
        byte[] bytes = transform.serialize(data);
        writeBytes(key, bytes);
    }

    public synchronized T load(String key) {
        byte[] bytes = readBytes(key);
        return transform.deserialize(bytes);
    }

    private void writeBytes(String key, byte[] bytes) {
        assertNotMainThread();
        String path = resolvePath(key);
        File file = new File(path);
        if (!file.exists()) {
            boolean isCreated = false;
            try {
                isCreated = file.createNewFile();
            } catch (Exception e) {
                AppLogger.error(TAG, e);
            }
            // A failed create is only logged; the write below still runs and logs its own error if
            // the file cannot be opened.
            if (!isCreated) {
                AppLogger.info(TAG, "writeImpl create file fail");
            }
        }
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "rw");
            // Truncate first so a shorter payload leaves no stale tail; otherwise 4 new bytes
            // written over 10 old ones would leave a 10-byte file.
            raf.setLength(0);
            raf.write(bytes);
        } catch (Exception e) {
            AppLogger.error(TAG, "write", e);
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (Exception e) {
                    AppLogger.error(TAG, "write", e);
                }
            }
        }
    }

    private byte[] readBytes(String key) {
        assertNotMainThread();
        byte[] out = new byte[0];
        String path = resolvePath(key);
        File file = new File(path);
        if (!file.exists()) {
            // A missing file yields an empty array, which load still passes to deserialize.
            return out;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            out = new byte[fis.available()];
            //noinspection ResultOfMethodCallIgnored
            fis.read(out);
        } catch (Exception e) {
            AppLogger.error(TAG, "write", e);
            out = new byte[0];
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    AppLogger.error(TAG, "write", e);
                }
            }
        }
        return out;
    }

    private void assertNotMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Throws AssertionError directly rather than using a Java assert, so the check fires
            // even when assertions are disabled.
            throw new AssertionError("should not call int main thread");
        }
    }
}
