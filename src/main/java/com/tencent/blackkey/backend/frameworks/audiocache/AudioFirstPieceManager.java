/*
 * Keeps the opening bytes of streamed audio files in a DiskLruCache and copies them back out into
 * a caller's file. onCreate picks the storage directory by Android version, registers the
 * streaming cache config and opens the cache; onDestroy unregisters the config and closes the
 * cache. addFirstPieceToCache builds a key from the provider, the MD5 of the file name and the
 * quality level, then stores the piece behind a short header that holds the total length.
 * getFirstPieceFromCache strips that header into the target file and returns the length. If a
 * preloaded file with the same key exists, it moves that file into place instead. The cache is
 * opened, closed, read and written while holding diskCacheLock.
 */
package com.tencent.blackkey.backend.frameworks.audiocache;

import android.os.Build;
import android.os.Bundle;
import android.os.StatFs;
import android.text.TextUtils;

import com.tencent.blackkey.backend.frameworks.audio.QQMusicStreamingExtraArgs;
import com.tencent.blackkey.backend.frameworks.downloadservice.DownloadService;
import com.tencent.blackkey.backend.frameworks.streaming.audio.config.StreamingCacheConfig;
import com.tencent.blackkey.backend.frameworks.playback.file.QualityUtil;
import com.tencent.blackkey.common.json.DigestKt;
import com.tencent.blackkey.common.json.FileUtilsKt;
import org.apache.commons.io.IOUtils;
import com.jakewharton.disklrucache.DiskLruCache;
import com.tencent.blackkey.common.frameworks.config.ConfigManager;
import com.tencent.blackkey.common.frameworks.config.JsonParser;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.media.player.PlayArgs;
import com.tencent.blackkey.storage.StorageDir;
import com.tencent.blackkey.storage.StorageMode;
import com.tencent.component.song.SongQualityUtil;
import com.tencent.qqmusic.mediaplayer.BufferPool;
import com.tencent.qqmusic.qzdownloader.DownloadCallback;
import com.tencent.qqmusic.qzdownloader.QzDownloader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AudioFirstPieceManager implements IManager {
    private static final String TAG = "AudioFirstPieceManager";
    /**
     * Resolved in onCreate, and it must be set before ensureDiskCache runs, because openDiskCache
     * builds its directory from it.
     */
    private StorageDir firstPieceDir;
    /**
     * Stays null when opening fails or when there is no usable space, so every user checks it
     * before access.
     */
    private DiskLruCache diskCache;
    private final Object diskCacheLock = new Object();
    private final Object preLoadLock = new Object();

    private IModularContext context;
    private QzDownloader downloader;

    @Override
    public void onCreate(IModularContext context) {
        this.context = context;
        // Android Q (API 29) and later use a location that may be external or internal, under a
        // migrated path; older versions use the SD card directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            firstPieceDir = context.getStorageManager().getStorage(StorageMode.EXTERNAL_OR_INNER, "sd_card_migrated/first_piece");
        } else {
            firstPieceDir = context.getStorageManager().getStorage(StorageMode.SDCARD, "first_piece");
        }
        downloader = context.getManager(DownloadService.class).getDownloader();

        ConfigManager configManager = context.getManager(ConfigManager.class);
        // The empty string is the holder key, and onDestroy must unregister under the same key.
        configManager.registerHolder(StreamingCacheConfig.class, "", new JsonParser<>("audioStreaming"));

        ensureDiskCache();
    }

    @Override
    public void onDestroy(IModularContext context) {
        ConfigManager configManager = context.getManager(ConfigManager.class);
        configManager.unregisterHolder(StreamingCacheConfig.class, "");
        synchronized (diskCacheLock) {
            if (diskCache != null) {
                try {
                    diskCache.close();
                } catch (IOException e) {
                    AppLogger.e(TAG, e);
                }
            }
        }
    }

    /**
     * Reopens the cache only if it is missing or closed, so calling this again after a failed open
     * or a close retries the open.
     */
    public void ensureDiskCache() {
        synchronized (diskCacheLock) {
            openDiskCache();
        }
    }

    /**
     * Adds up file lengths recursively, and returns 0 for a path that is not a directory or whose
     * listing fails (listFiles returns null).
     */
    private static long getDirSize(File dir) {
        if (!dir.isDirectory()) {
            return 0;
        }
        long dirSize = 0;
        File[] files = dir.listFiles();
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                dirSize += getDirSize(file);
            } else {
                dirSize += file.length();
            }
        }
        return dirSize;
    }

    private static long getAvailableSpace(File path) {
        final StatFs stats = new StatFs(path.getPath());
        // Both factors are cast to long before multiplying, so large volumes do not overflow int.
        return (long) stats.getBlockSize() * (long) stats.getAvailableBlocks();
    }

    /**
     * Rejects a missing file, or one shorter than firstPieceSize, so only a piece at least that
     * long is written into the cache.
     */
    public boolean addFirstPieceToCache(File firstPiece, PlayArgs playArgs, long pieceLength, long firstPieceSize) {
        if (null == firstPiece || !firstPiece.exists() || firstPiece.length() < firstPieceSize) {
            return false;
        }
        String key = getFirstPieceFileName(playArgs);
        if (key == null) {
            AppLogger.e(TAG, "[addFirstPieceToCache] can't get first piece name!");
            return false;
        }
        AppLogger.i(TAG, "[addFirstPieceToCache]  playArgs = [" + playArgs
                + "]. file = [" + firstPiece
                + "]. totalLength = [" + pieceLength
                + "]. firstPieceSize = [" + firstPieceSize
                + "]. key = [" + key + "].");

        return addNewFirstPiece(firstPiece, key, pieceLength, firstPieceSize);
    }

    public boolean removeFirstPieceFromCache(PlayArgs playArgs) {
        if (null == playArgs) {
            return false;
        }
        boolean removeRet = false;
        try {
            String key = getFirstPieceFileName(playArgs);
            if (key == null) {
                AppLogger.e(TAG, "[removeFirstPieceFromCache] can't get first piece name");
                return false;
            }

            // Nothing is removed when the cache never opened; the method then returns false.
            if (null != diskCache) {
                synchronized (diskCacheLock) {
                    removeRet = diskCache.remove(key);
                }
            }
        } catch (Throwable e) {
            AppLogger.e(TAG, e);
        }
        AppLogger.i(TAG, "removeFirstPieceFromCache remove " + playArgs + ",result = " + removeRet);

        return removeRet;
    }

    /**
     * Estimates how many bytes to keep for the given playback time: a per-minute allowance (10 KB,
     * or 5 KB when the bitrate is 48 or less) plus bitrate/8 × millisecond KB, never below 100 KB.
     * Example: bitrate 320 with a 4-minute duration and millisecond 10 gives 4×10×1024 +
     * 40×10×1024 = 450560. Whole minutes come from integer division, so 4.5 minutes counts as 4.
     */
    public long calcFirstPieceSize(int millisecond, PlayArgs playArgs) {
        QQMusicStreamingExtraArgs args = playArgs.getExtra(QQMusicStreamingExtraArgs.class);
        int bitrate = SongQualityUtil.getBitrateFromQuality(args.getSongType(), args.getQuality(), SongQualityUtil.QualityType.Play, args.getSongSwitch());
        if (bitrate >= 700) {
            // 码率不低于700k时再加200k
            bitrate += 200;
        } else if (bitrate == 0) {
            // 没有码率信息时默认按700k算
            bitrate = 700;
        }
        final long size = (bitrate > 48) ?
                Math.max(100L * 1024, ((args.getDuration() / 1000 / 60) * 10L * 1024) + (bitrate / 8 * millisecond * 1024)) :
                Math.max(100L * 1024, ((args.getDuration() / 1000 / 60) * 5L * 1024) + (bitrate / 8 * millisecond * 1024));
        return size;
    }

    private void openDiskCache() {
        if (diskCache == null || diskCache.isClosed()) {
            try {
                File dir = new File(firstPieceDir.getPath());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The cache limit depends on free space: above 100 MB it is 10% of free space but
                // at least 100 MB. So 500 MB free gives 100 MB, and 2048 MB free gives about 204.8
                // MB.
                long ava = getAvailableSpace(dir);
                long MBSize = 100 * 1024 * 1024;
                if (ava > MBSize) {
                    long diskCacheSize = (long)(ava * 0.1);
                    AppLogger.d(TAG, "diskCacheSize = " + diskCacheSize);
                    // App version 1 and one value per entry; every read and write uses value index
                    // 0.
                    diskCache = DiskLruCache.open(dir, 1, 1, diskCacheSize < MBSize ? MBSize : diskCacheSize);
                } else {
                    // With 100 MB or less free, the size of the existing directory contents
                    // becomes the limit. An empty directory leaves the cache null, so nothing is
                    // cached.
                    long size = getDirSize(dir);
                    if (size > 0) {
                        diskCache = DiskLruCache.open(dir, 1, 1, size);
                    } else {
                        diskCache = null;
                    }
                }
            } catch (Exception e) {
                diskCache = null;
            }
        }
    }

    /**
     * When set, a file whose name equals a cache key is returned by getFirstPieceFromCache ahead
     * of the disk cache.
     */
    private File preLoadFile;

    /**
     * Bytes downloaded so far by the preload, taken from the progress callback.
     */
    private long preLoadSize;
    /**
     * Total length reported for the preloaded download, which is the value returned when the
     * preloaded file is used.
     */
    private long preLoadLength;
    /**
     * A value of -1 means no preload download is being tracked.
     */
    private int preLoadIndex = -1;

    private void cancelPreLoad() {
        downloader.abort(preLoadIndex);
        preLoadIndex = -1;
    }

    /**
     * Every callback compares the "index" in the bundle with preLoadIndex, so events from other
     * downloads do not change the preload state.
     */
    private final DownloadCallback preLoadCallback = new DownloadCallback() {

        @Override
        public boolean onProgress(Bundle param, long downloadIndex, long totalLength) {
            int index = param.getInt("index");
            if (index == preLoadIndex) {
                // Progress without a positive total length is ignored, so the last known size and
                // length are kept.
                if (totalLength > 0) {
                    preLoadLength = totalLength;
                    preLoadSize = downloadIndex;
                }
            } else {
                AppLogger.e(TAG, "index != mPreLoadIndex, " + index + ", " + preLoadIndex);
                // Returns false for a download that is not the tracked preload, and logs the
                // mismatch.
                return false;
            }
            return true;
        }

        @Override
        public void onFinish(int arg0, int arg1, int arg2, Bundle arg3) {
            AppLogger.d(TAG, "mPreLoadCallback onFinish ");
        }

        @Override
        public void onError(int arg0, int arg1, int arg2, Bundle param) {
            int index = param.getInt("index");
            if (index == preLoadIndex) {
                // An error on the tracked download clears the index, so getFirstPieceFromCache
                // will not try to abort it.
                preLoadIndex = -1;
            }
        }
    };

    /**
     * Entry layout: two ASCII digits giving the length of a decimal total-length string, that
     * string, and then the piece bytes. Example: total 123456 is written as "06123456". A
     * totalLength of 0 falls back to the file's own length.
     */
    private void writeFirstPieceToStream(File firstPiece, BufferedOutputStream out, long totalLength, long firstPieceSize) {
        FileInputStream input = null;
        BufferedInputStream bufferedInput = null;
        try {
            if (firstPiece.exists()) {
                long count = 0;
                input = new FileInputStream(firstPiece);
                bufferedInput = new BufferedInputStream(input);

                // 头部: 两位长度 + 总长度字符串
                String writeStr = totalLength == 0 ? Long.toString(firstPiece.length()) : Long.toString(totalLength);
                int writeStrLen = writeStr.length();
                String strSize = writeStrLen > 9 ? Integer.toString(writeStrLen) : "0" + Integer.toString(writeStrLen);
                out.write(strSize.getBytes(), 0, 2);
                out.write(writeStr.getBytes(), 0, writeStr.length());
                byte[] buffer = BufferPool.obtain(1024);
                int n = 0;
                // The bound is checked after each read, so copying stops once at least
                // firstPieceSize bytes are written, and the last chunk can take it past that size.
                while ((n = bufferedInput.read(buffer)) != -1 && count < firstPieceSize) {
                    count = count + n;
                    out.write(buffer, 0, n);
                }
                BufferPool.recycle(buffer);
            }
        } catch (IOException e) {
            AppLogger.e(TAG, e);
            // Rethrown unchecked so that addNewFirstPiece aborts the cache edit instead of
            // committing a partial entry.
            throw new RuntimeException(e);
        } finally {
            IOUtils.closeQuietly(bufferedInput, input);
        }
    }

    /**
     * Reads back the header written by writeFirstPieceToStream and copies the remaining bytes to
     * out. It returns the parsed total length, or 0 for an empty stream or a header it cannot
     * parse. The input stream is always closed here.
     */
    private long copyFirstPieceFromStream(InputStream in, BufferedOutputStream out) {
        long totalLength = 0;
        try {
            byte[] temp = new byte[2];
            int n = in.read(temp, 0, 2);
            if (n != -1) {
                String strSize = new String(temp);
                int strLenSize = Integer.parseInt(strSize);
                temp = new byte[strLenSize];
                n = in.read(temp, 0, strLenSize);
                if (n == -1) {
                    return 0;
                }
                String strLen = new String(temp);
                totalLength = Long.parseLong(strLen);
                byte[] buffer = BufferPool.obtain(1024);
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                BufferPool.recycle(buffer);
            }
        } catch (Exception e) {
            AppLogger.e(TAG, e);
        } finally {
            IOUtils.closeQuietly(in);
        }
        return totalLength;
    }

    /**
     * Returns null when the extra args are missing, the provider is not handled by the switch, or
     * the file name is empty. Every caller treats null as a miss or a failure.
     */
    private String getFirstPieceFileName(PlayArgs playArgs) {
        String fileName;
        QQMusicStreamingExtraArgs extra = playArgs.getExtra(QQMusicStreamingExtraArgs.class);
        if (extra == null) {
            AppLogger.w(TAG, "[getFirstPieceFileName] null QQMusicStreamingExtraArgs");
            return null;
        }

        int qualityLevel = QualityUtil.getQualityLevel(playArgs);

        switch (playArgs.getProvider()) {
            case "QQMusicSource": {
                fileName = extra.getFileName();
                break;
            }
            default: {
                AppLogger.i(TAG, "[getFirstPieceFileName] unknown source: " + playArgs.getProvider());
                return null;
            }
        }

        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        // The quality level is part of the key, so each quality of one file is a separate cache
        // entry.
        return playArgs.getProvider() + "." + DigestKt.toMD5(fileName) + "." + qualityLevel + ".mqcc";
    }

    public long getFirstPieceFromCache(File file, PlayArgs param) {
        String key = getFirstPieceFileName(param);
        if (null == key) {
            return 0;
        }

        boolean isMatchPreLoad = preLoadFile != null && key.equals(preLoadFile.getName());
        if (isMatchPreLoad) {
            AppLogger.i(TAG, "[getFirstPieceFromCache] return preload first piece. size: " + preLoadSize);
            // Aborts a preload download that is still running before its file is moved, so the
            // download does not keep writing into it.
            if (preLoadIndex > 0) {
                cancelPreLoad();
            }

            if (file.exists()) {
                file.delete();
            }

            // Skips the rename when the preloaded file already is the target file. A failed rename
            // is only logged, and the preload length is still returned.
            if (!preLoadFile.equals(file) && !FileUtilsKt.renameTo(preLoadFile, file)) {
                AppLogger.e(TAG, "[getFirstPieceFromCache] failed to rename %s to %s!", preLoadFile, file);
            }
            return preLoadLength;
        }
        long totalLength = 0;
        synchronized (diskCacheLock) {
            if (null != diskCache) {
                InputStream in = null;
                BufferedOutputStream out = null;
                try {
                    try {
                        // A miss returns 0 before any target file is created or truncated.
                        if (!isCached(diskCache, key)) {
                            AppLogger.i(TAG, "first piece of this song has not cached before -- " + key);

                            return 0;
                        }
                    } catch (Exception e) {
                        AppLogger.e(TAG, e);
                        return 0;
                    }
                    DiskLruCache.Snapshot snapshot = diskCache.get(key);
                    if (snapshot != null) {
                        in = snapshot.getInputStream(0);
                        if (null != in) {
                            FileOutputStream fos = null;
                            try {
                                if (!file.exists()) {
                                    file.createNewFile();
                                }
                                fos = new FileOutputStream(file);
                                // If the target file cannot be opened, out stays null, no copy is
                                // made, and the length stays 0.
                                out = new BufferedOutputStream(fos, 100 * 1024);
                            } catch (IOException e) {
                                AppLogger.e(TAG, e);
                            }
                            if (null != out) {
                                // The returned length is the total stored in the header, not the
                                // number of bytes copied.
                                totalLength = copyFirstPieceFromStream(in, out);
                            }
                        }
                        snapshot.close();
                    }
                } catch (IOException e) {
                    AppLogger.e(TAG, e);
                } finally {
                    IOUtils.closeQuietly(out, in);
                }
            }
        }

        AppLogger.i(TAG, "[getFirstPieceFromCache] got first piece from cache. total length: " + totalLength);

        return totalLength;
    }

    /**
     * Returns true when the key is already cached or an entry was committed. It returns false when
     * there is no cache, a lookup fails, or writing fails. When edit returns null the entry is
     * left unwritten and the result is still true.
     */
    private boolean addNewFirstPiece(File firstPiece, String key, long pieceLength, long firstPieceSize) {
        synchronized (diskCacheLock) {
            if (null == diskCache) {
                AppLogger.i(TAG, "[addNewFirstPiece] disk cache is null!");
                return false;
            }
            BufferedOutputStream bos = null;
            try {
                try {
                    if (isCached(diskCache, key)) {
                        AppLogger.d(TAG, "first piece of this song has cached before -- " + key);

                        return true;
                    }
                } catch (Exception e) {
                    AppLogger.e(TAG, e);
                    return false;
                }
                boolean skipNew = false;
                DiskLruCache.Snapshot snapshot = diskCache.get(key);
                // An existing snapshot means the entry can be read, so no new write is made.
                if (snapshot != null) {
                    InputStream in = snapshot.getInputStream(0);
                    in.close();
                    snapshot.close();
                    skipNew = true;
                }
                if (!skipNew) {
                    DiskLruCache.Editor editor = diskCache.edit(key);
                    if (null != editor) {
                        OutputStream out = editor.newOutputStream(0);
                        bos = new BufferedOutputStream(out, 100 * 1024);
                        try {
                            writeFirstPieceToStream(firstPiece, bos, pieceLength, firstPieceSize);
                            // Closing flushes the buffered bytes into the editor's stream before
                            // commit.
                            bos.close();
                        } catch (Exception e) {
                            // Aborting discards the partial value. The rethrow then reaches the
                            // outer catch, which returns false.
                            editor.abort();
                            throw e;
                        }
                        editor.commit();
                    }
                }
            } catch (Exception e) {
                AppLogger.e(TAG, e);

                return false;
            } finally {
                IOUtils.closeQuietly(bos);
            }
        }
        return true;
    }

    /**
     * Opens a snapshot only to test for presence, and closes it at once so the entry's file handle
     * is not left open.
     */
    private static boolean isCached(DiskLruCache cache, String key) throws IOException {
        DiskLruCache.Snapshot snapshot = cache.get(key);
        if (snapshot == null) {
            return false;
        }
        snapshot.close();
        return true;
    }
}
