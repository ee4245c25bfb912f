/*
 * Keeps values of one type in private files, turning them into bytes through a pluggable
 * ValueTransform. save serializes and then writes, and load reads and then deserializes; both lock
 * on the instance, so calls on one cache run one at a time. Every file access first checks that
 * the caller is not on the Android main thread, and throws AssertionError if it is. I/O errors are
 * logged and swallowed, so a failed read looks to the transform like an empty file.
 */
package com.tencent.blackkey.common.frameworks.filecache;

import android.os.Looper;

import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.common.frameworks.filecache.transform.ValueTransform;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.blackkey.storage.StorageMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;

public class LocalFileCache<T> {
    /**
     * Log tag that carries the filename, so messages from different caches can be told apart.
     */
    private final String TAG;

    private final String baseDir;

    private final ValueTransform<T> transform;

    public LocalFileCache(final String filename, final ValueTransform<T> transform) {
        // Uses the app's inner storage path for this filename as the base, and the same filename
        // is appended again by resolvePath.
        this(filename, AppContext.Companion.get().getStorage().resolve(StorageMode.INNER, filename).getPath(), transform);
    }

    public LocalFileCache(final String filename, final String baseDir,
                          final ValueTransform<T> transform) {
        TAG = "LocalFileCache_" + filename;
        this.baseDir = baseDir;
        this.transform = transform;
        assert this.transform != null;
    }

    /**
     * Plain string concatenation with no separator added, so baseDir "/a/b/" plus "x" gives
     * "/a/b/x", but "/a/b" plus "x" gives "/a/bx".
     */
    private String resolvePath(final String filename) {
        return this.baseDir + filename;
    }

    public synchronized void save(final String filename, final T value) {
        byte[] bytes = this.transform.serialize(value);
        this.writeBytes(filename, bytes);
    }

    public synchronized T load(final String filename) {
        byte[] bytes = this.readBytes(filename);
        return this.transform.deserialize(bytes);
    }

    private void writeBytes(final String filename, final byte[] data) {
        checkNotMainThread();

        File file = new File(resolvePath(filename));
        // A failure to create the file is only logged, and the RandomAccessFile below still tries
        // to open it in "rw" mode, which creates it if it can.
        if (!file.exists()) {
            boolean succ;
            try {
                succ = file.createNewFile();
            } catch (Exception e) {
                AppLogger.e(TAG, e);
                succ = false;
            }
            if (!succ) {
                AppLogger.i(TAG, "writeImpl create file fail");
            }
        }
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "rw");
            // Truncates first, so writing 3 bytes over an old 10-byte file leaves exactly 3 bytes
            // and no stale tail.
            raf.setLength(0);
            raf.write(data);
        } catch (Exception e) {
            AppLogger.e(TAG, "write", e);
        } finally {
            if (null != raf) {
                try {
                    raf.close();
                } catch (Exception e) {
                    AppLogger.e(TAG, "write", e);
                }
            }
        }
    }

    private byte[] readBytes(final String filename) {
        checkNotMainThread();

        File file = new File(resolvePath(filename));
        if (!file.exists()) {
            // A missing file gives an empty array, which the transform turns into its empty value;
            // for GsonTransform that is null.
            return new byte[0];
        }

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // Sizes the buffer from available() and fills it with a single read call.
            byte[] data = new byte[fis.available()];
            fis.read(data);
            return data;
        } catch (Exception e) {
            AppLogger.e(TAG, "write", e);
        } finally {
            if (null != fis) {
                try {
                    fis.close();
                } catch (Exception e) {
                    AppLogger.e(TAG, "write", e);
                }
            }
        }
        return new byte[0];
    }

    private void checkNotMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new AssertionError("should not call int main thread");
        }
    }
}
