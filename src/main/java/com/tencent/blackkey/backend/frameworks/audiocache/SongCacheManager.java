/*
 * Keeps a bounded on-disk cache of fully streamed song buffers and records each cached file as an
 * "id:path" entry saved in SharedPreferences. onCreate reads the cache limit and the entry list,
 * then deletes files in the cache directory that no entry names and drops entries whose file is
 * gone. handleBufferFile is the main path: it discards the buffer if the song is restricted or if
 * a local or cached file of equal or better quality already exists. Otherwise it trims the cache,
 * checks the buffer's MD5 (directly or through an asynchronous Md5Verifier check), and moves the
 * buffer into place, XOR-ing paid songs with a per-device salt. cacheEntries is ordered oldest
 * first, and eviction always takes from the front.
 */
package com.tencent.blackkey.backend.frameworks.audiocache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.blackkey.backend.frameworks.fingerprint.DeviceInfoManager;
import com.tencent.blackkey.backend.frameworks.streaming.audio.IPlayMediaLocalPathRepo;
import com.tencent.blackkey.backend.frameworks.streaming.audio.IQQMusicAudioPlayConfig;
import com.tencent.blackkey.backend.frameworks.audio.QQMusicStreamingExtraArgs;
import com.tencent.blackkey.backend.frameworks.playback.file.FileXorCipher;
import com.tencent.blackkey.backend.frameworks.playback.local.file.LocalFileUtils;
import com.tencent.blackkey.backend.frameworks.local.LocalSongManager;
import com.tencent.blackkey.backend.frameworks.streaming.audio.checksum.Md5Verifier;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.json.FileUtilsKt;
import com.tencent.blackkey.common.utils.PathsKt;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.storage.StorageDir;
import com.tencent.blackkey.media.player.PlayArgs;
import com.tencent.component.song.SongId;
import com.tencent.component.song.definition.SongQuality;
import com.tencent.component.song.definition.SongType;
import com.tencent.qqmusic.mediaplayer.upstream.StreamingRequest;
import com.tencent.qqmusic.module.common.file.Md5Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import dordara.paradox.data.store.model.LocalFileInfo;

public class SongCacheManager implements IManager {
    /**
     * Declaration order of SongQuality; findExistingBitrate returns the first level in this order
     * whose cache file exists.
     */
    private static final List<SongQuality> bitrateLevels = Arrays.asList(SongQuality.values());
    /**
     * Monitor held by loadEntries, saveEntries, cleanStaleFiles and addEntry while they read or
     * change cacheEntries.
     */
    private final Object lock = new Object();
    /**
     * Paths that trimCache must not delete from disk, checked through isInUse under this set's own
     * monitor.
     */
    private final Set<String> inUsePaths = new HashSet<>();
    private BroadcastReceiver songAddedReceiver;
    private IModularContext runtime;
    private StorageDir cachePathProvider;
    /**
     * Oldest entry at index 0: addEntry appends to the end and trimCache removes from the front.
     */
    private ArrayList<CacheEntry> cacheEntries = new ArrayList<>();
    private SharedPreferences lastPlayPrefs;
    /**
     * Maximum number of entries kept, clamped to at least 0; with 0, saveBufferFile never moves a
     * buffer into the cache.
     */
    private int cacheLimit;
    /**
     * Synchronized set that only grows: onRestrictedSongAdded adds ids and isRestricted reads
     * them.
     */
    private Set<SongId> restrictedSongIds;
    /**
     * In-flight asynchronous MD5 checks keyed by cache path, so a newer buffer for the same path
     * can cancel the older check.
     */
    private final Map<String, Disposable> pendingWrites = new HashMap<>();

    @Override
    public void onCreate(IModularContext runtime) {
        this.runtime = runtime;
        IQQMusicAudioPlayConfig config = runtime.getService(IQQMusicAudioPlayConfig.class);
        cachePathProvider = config.getAudioCacheStorage(runtime);
        // The same preferences file holds both the cache limit and the serialized entry list.
        lastPlayPrefs = runtime.getContext().getSharedPreferences("lastplaysong", Context.MODE_PRIVATE);

        restrictedSongIds = Collections.synchronizedSet(new HashSet<SongId>());

        int cacheLimitCandidate = lastPlayPrefs.getInt("SP_KEY_CACHE_LIMIT", config.getDefaultCacheSize(runtime));
        // A stored negative limit such as -5 becomes 0, which turns caching off.
        cacheLimit = cacheLimitCandidate < 0 ? 0 : cacheLimitCandidate;

        // 加载CacheEntries
        loadEntries();
        // 清除陈旧的Buffer文件
        cleanStaleFiles();

        // Receives lists of SongIds that must not be cached; a malformed or absent list is logged
        // or ignored rather than thrown.
        songAddedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                List<SongId> restricted;
                try {
                    // Reading parcelables from a foreign intent can throw, so any Throwable is
                    // caught here.
                    restricted = intent.getParcelableArrayListExtra("KEY_SONGKEY_LIST");
                } catch (Throwable t) {
                    AppLogger.e("CacheSongManager", "[onReceive] failed to parse keys from intent!", t);
                    return;
                }
                if (restricted == null) {
                    return;
                }
                onRestrictedSongAdded(restricted);
            }
        };
    }

    @Override
    public void onDestroy(IModularContext runtime) {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; that case is only logged.
            runtime.getContext().unregisterReceiver(songAddedReceiver);
        } catch (IllegalArgumentException e) {
            AppLogger.w("CacheSongManager", "[onDestroy] receiver not registered.");
        }
    }

    /**
     * 是否是合法的缓存文件。
     *
     * @param fileName 缓存文件名
     * @return 合法为true，否则false
     */
    public boolean isValidCacheFile(final String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            AppLogger.w("CacheSongManager", "[isValidCache] empty fileName!");
            return false;
        }
        // Files other than method-1 ones need no salt check and are accepted as they are.
        if (!fileName.endsWith(".1")) {
            return true;
        } else {
            // A method-1 file is valid only if its name carries the current salt hash, e.g.
            // "abc.42.1" passes when getUserSalt().hashCode() is 42.
            return fileName.contains("." + getUserSalt().hashCode() + ".");
        }
    }

    /**
     * Builds "<fileName>[.<saltHash>].<cryptoMethod>" under the cache directory; e.g. a paid song
     * "abc" with salt hash 42 gives "abc.42.1", a free song gives "abc.0".
     */
    public String getCachePath(QQMusicStreamingExtraArgs extra, SongQuality bitrateLevel) {
        int cryptoMethod = getCryptoMethod(extra);
        String fileName = QQMusicStreamingExtraArgs.getFileName(extra);
        String extension = "." + cryptoMethod;
        if (cryptoMethod == 1) {
            fileName += "." + getUserSalt().hashCode();
        }
        return PathsKt.join(cachePathProvider.getPath(), fileName + extension);
    }

    /**
     * 找到已存在的缓存文件对应的音质
     */
    public SongQuality findExistingBitrate(QQMusicStreamingExtraArgs extra) {
        // Returns the first level whose path is an existing regular file, or SongQuality.NULL when
        // none exists.
        for (SongQuality level : bitrateLevels) {
            String path = getCachePath(extra, level);
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            File file = new File(path);

            if (!file.exists() || !file.isFile()) {
                continue;
            }

            return level;
        }
        return SongQuality.NULL;
    }

    /**
     * 根据歌曲类型和是否付费决定加密方式
     *
     * @return 0：无需加密，1：付费歌曲，2：K歌
     */
    public int getCryptoMethod(QQMusicStreamingExtraArgs extra) {
        // Karaoke is checked before payment, so a paid karaoke song gets 2 and is stored without
        // XOR.
        if (extra.getSongType() == SongType.KSONG) {
            return 2;
        }
        if (extra.getNeedPay()) {
            return 1;
        } else {
            return 0;
        }
    }

    public boolean isCachePath(String playPath) {
        // A containment test rather than a prefix test, so any path that includes the cache
        // directory string matches.
        return playPath != null && playPath.contains(cachePathProvider.getPath());
    }

    private boolean isInUse(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        synchronized (inUsePaths) {
            return inUsePaths.contains(path);
        }
    }

    /**
     * Every exit path either moves bufferFile into the cache or deletes it; on the asynchronous
     * branch that decision happens later, in the MD5 callbacks.
     */
    public void handleBufferFile(final File bufferFile, final PlayArgs playArgs) throws IllegalArgumentException {
        // Built from the play arguments only to look up restrictions and to appear in logs.
        final SongId songId = new SongId(playArgs.getKey(), playArgs.getId(), SongType.of(playArgs.getType()));

        // 1. 检查是否是有限制不能缓存的歌曲。
        if (isRestricted(songId)) {
            bufferFile.delete();
            AppLogger.i("CacheSongManager", "[handleBufferFile] this song is restricted! abandon buffer file!");
            return;
        }

        // Without streaming extras no cache path or crypto method can be derived, so the buffer is
        // discarded.
        final QQMusicStreamingExtraArgs extra = playArgs.getExtra(QQMusicStreamingExtraArgs.class);
        if (extra == null) {
            bufferFile.delete();
            return;
        }

        // 2. 检查是某个音质的文件是否已经存在
        LocalFileInfo localFileInfo = runtime.getManager(IPlayMediaLocalPathRepo.class).get(playArgs.getUri());
        // The repo's local record wins when its quality is at least the requested one and its file
        // is either usable or known to LocalSongManager.
        if (localFileInfo != null
                && QQMusicStreamingExtraArgs.compare(SongQuality.of(localFileInfo.getLocalQuality()), extra.getQuality()) >= 0
                && (LocalFileUtils.isLocalFileAvailable(localFileInfo.getLocalPath(), extra.getCanDownload())
                || runtime.getManager(LocalSongManager.class).findLocalFile(localFileInfo.getLocalPath()) != null)) {
            AppLogger.i("CacheSongManager", "[handleBufferFile] local music (%s) exists or higher bitrate (%d) cache exist. Delete this buffer file: %s",
                    localFileInfo.getLocalPath(), localFileInfo.getLocalQuality(), bufferFile.getAbsolutePath());
            //noinspection ResultOfMethodCallIgnored
            bufferFile.delete();
            return;
        }

        // Only an existing cache file counts here; if its quality is lower than requested, the new
        // buffer goes on to replace it.
        SongQuality existingKey = findExistingBitrate(extra);
        // compare >= 0 means the cached quality is at least the requested one. The buffer is then
        // dropped unless LocalSongManager resolves that cache path to a local file.
        if (existingKey != SongQuality.NULL &&
                QQMusicStreamingExtraArgs.compare(existingKey, extra.getQuality()) >= 0) {
            // 有同等或更高的音质的文件存在
            String cachePath = getCachePath(extra, existingKey);
            if (runtime.getManager(LocalSongManager.class).findLocalFile(cachePath) == null) {
                AppLogger.i("CacheSongManager", "[handleBufferFile] cache path (%s) with higher bitrate (%s) exist. Delete this buffer file: %s",
                        cachePath, existingKey, bufferFile.getAbsolutePath());
                //noinspection ResultOfMethodCallIgnored
                bufferFile.delete();
                return;
            }
        }

        // 3. 检查完毕，尝试删除陈旧文件
        cleanStaleFiles();
        // 4. 清理超出上限的缓存
        trimCache();

        // Computed for the requested quality, so this is where the new buffer will land.
        final String cachePath = getCachePath(extra, extra.getQuality());
        if (TextUtils.isEmpty(cachePath)) {
            bufferFile.delete();
            return;
        }

        // Cancels any earlier MD5 check for this path; its doFinally then removes the old map
        // entry before the new one is stored.
        Disposable pendingDisposable = pendingWrites.get(cachePath);
        if (pendingDisposable != null) {
            pendingDisposable.dispose();
        }

        String md5Checker = extra.getStreamingFileServerMd5();

        // 5. 走到这一步后，决定保存buffer，或者继续计算md5，决定是否保存。
        final StreamingRequest request = extra.getStreamingRequest();
        // With a streaming request but no server MD5, Md5Verifier checks the file using the
        // request URI off the calling flow.
        if (request != null && TextUtils.isEmpty(md5Checker)) {
            // 服务器无MD5，校验MD5后再缓存
            Disposable disposable = Md5Verifier.INSTANCE.checkFileMd5(bufferFile, request.uri.toString())
                    .doFinally(new Action() {
                        @Override
                        public void run() {
                            // doFinally runs on success, error and dispose alike, so the map entry
                            // is cleared in every case.
                            pendingWrites.remove(cachePath);
                        }
                    })
                    .subscribe(new Consumer<Md5Verifier.Md5CheckResult>() {
                        @Override
                        public void accept(Md5Verifier.Md5CheckResult md5Result) {
                            onMd5CheckSuccess(md5Result);
                        }

                        public void onMd5CheckSuccess(Md5Verifier.Md5CheckResult md5Result) {
                            if (md5Result.isMatch()) {
                                saveBufferFile(bufferFile, cachePath, extra, playArgs, songId);
                            } else {
                                //noinspection ResultOfMethodCallIgnored
                                bufferFile.delete();
                                AppLogger.w("CacheSongManager", "[handleBufferFile] md5 not match server md5. buffer will not be cached.");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            onMd5Error(e);
                        }

                        public void onMd5Error(Throwable e) {
                            //noinspection ResultOfMethodCallIgnored
                            bufferFile.delete();
                            AppLogger.error("CacheSongManager", e, "[handleBufferFile] failed to check md5. buffer will not be cached.");
                        }
                    });
            // Stored after subscribing so a later buffer for the same path can dispose this check.
            pendingWrites.put(cachePath, disposable);
        } else {
            // Runs when a server MD5 is present or there is no streaming request; the file is
            // hashed on the calling thread and compared ignoring case.
            if (Md5Util.fileMd5(bufferFile).equalsIgnoreCase(md5Checker)) {
                saveBufferFile(bufferFile, cachePath, extra, playArgs, songId);
            } else {
                //noinspection ResultOfMethodCallIgnored
                bufferFile.delete();
                // The log tells apart a missing request from a plain MD5 mismatch.
                if (request == null) {
                    AppLogger.e("CacheSongManager", "[handleBufferFile] streamingRequest is null. buffer will not be cached.");
                } else {
                    AppLogger.w("CacheSongManager", "[handleBufferFile] md5 not match. buffer will not be cached.");
                }
            }
        }
    }

    private void saveBufferFile(File bufferFile, String cachePath, QQMusicStreamingExtraArgs extra, PlayArgs playArgs, SongId songId) {
        // cacheLimit is tested first, so with a limit of 0 moveFileTo is never called and the
        // buffer is deleted.
        if (!(cacheLimit > 0 && moveFileTo(bufferFile, cachePath, getCryptoMethod(extra)))) {
            AppLogger.e("CacheSongManager",
                    "[handleBufferFile] failed to move bufferFile from %s to %s! This bufferFile will be deleted! buffer bitrate: %s, songId: %s",
                    bufferFile.getAbsolutePath(), cachePath,
                    extra.getQuality(), songId);
            //noinspection ResultOfMethodCallIgnored
            bufferFile.delete();
        } else {
            // 创建CacheEntry加入缓存
            addEntry(new CacheEntry(playArgs.getId(), cachePath));
            AppLogger.i("CacheSongManager",
                    "[handleBufferFile] buffer file saved. path: %s, bitrate: %s, songId: %s",
                    cachePath, extra.getQuality(), songId);
        }
    }

    public boolean isRestricted(SongId songId) {
        return restrictedSongIds.contains(songId);
    }

    /**
     * @param cryptoMethod 0、2、3：直接移动，1：加密后移动
     */
    private boolean moveFileTo(File srcFile, String destPath, int cryptoMethod) {
        // An empty destination is treated as a caller error and thrown, matching
        // handleBufferFile's throws clause.
        if (TextUtils.isEmpty(destPath)) {
            throw new IllegalArgumentException("destPath is empty!");
        }

        if (!srcFile.exists()) {
            return false;
        }

        File destFile = new File(destPath);

        // An existing destination is removed first so the rename can take its place.
        if (destFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            destFile.delete();
        }

        switch (cryptoMethod) {
            case 3:
            case 2:
            // Methods 0, 2 and 3 store the buffer bytes unchanged by renaming.
            case 0: {
                return FileUtilsKt.renameTo(srcFile, destFile);
            }
            case 1: {
                try {
                    // The XOR output goes to "<dest>.tmp" first and is renamed over dest only on
                    // success, so dest never holds partial output.
                    String tmpFilePath = destPath + ".tmp";
                    // The key is the device UUID's bytes, the same salt whose hashCode is put into
                    // method-1 file names.
                    boolean succeeded = FileXorCipher.xorDecryptFile(srcFile.getPath(), tmpFilePath, getUserSalt().getBytes());
                    if (succeeded) {
                        File tmpBufferFile = new File(tmpFilePath);
                        return FileUtilsKt.renameTo(tmpBufferFile, new File(destPath));
                    } else {
                        //noinspection ResultOfMethodCallIgnored
                        new File(tmpFilePath).delete();
                        return false;
                    }
                } catch (IOException e) {
                    AppLogger.error("CacheSongManager", e, "[moveFileTo] failed to encryptFile!");
                    return false;
                }
            }
            default: {
                AppLogger.e("CacheSongManager", "[moveFileTo] unknown cryptoMethod: " + cryptoMethod);
                return false;
            }
        }
    }

    private String getUserSalt() {
        // If this UUID changes, existing method-1 files no longer pass isValidCacheFile because
        // their names carry the old hash.
        return runtime.getManager(DeviceInfoManager.class).getUuid();
    }

    /**
     * Reconciles disk and entries in two passes: delete files with no entry, then drop entries
     * whose file was not found.
     */
    private void cleanStaleFiles() {
        synchronized (lock) {
            ArrayList<String> cachePaths = new ArrayList<>(); // 有缓存记忆的文件

            File cacheDir = new File(cachePathProvider.getPath());
            if (!cacheDir.exists() || !cacheDir.isDirectory()) {
                return;
            }

            // 1. 遍历缓存目录
            File[] listedFiles = cacheDir.listFiles();
            if (listedFiles == null || listedFiles.length == 0) {
                // 空文件夹，直接return就行
                return;
            }

            for (File cachedFile : listedFiles) {
                if (cachedFile == null || !cachedFile.exists()) {
                    continue;
                }

                String filePath = cachedFile.getPath();
                if (TextUtils.isEmpty(filePath)) {
                    continue;
                }

                // 删除没有缓存记录的文件
                boolean hasLog = false;
                // Linear scan of all entries for each file, so the cost grows with files times
                // entries.
                for (CacheEntry entry : cacheEntries) {
                    if (filePath.equals(entry.getFilePath())) {
                        hasLog = true;
                    }
                }

                if (!hasLog) {
                    //noinspection ResultOfMethodCallIgnored
                    cachedFile.delete();
                } else {
                    // Paths seen on disk that have an entry; pass two keeps only entries in this
                    // list.
                    cachePaths.add(filePath);
                }
            }

            // 2. 清除所有cacheEntries中的过期记录
            for (int i = 0; i >= 0 && i < cacheEntries.size(); i++) {
                if (!cachePaths.contains(cacheEntries.get(i).getFilePath())) {
                    cacheEntries.remove(i);
                    i--;
                }
            }
        }
    }

    /**
     * Splits the saved string on "@;"; e.g. "12:/c/a.0@;34:/c/b.1@;" yields two entries, and a
     * trailing segment without the separator is parsed too.
     */
    private void loadEntries() {
        synchronized (lock) {
            final String CACHE_ENTRY_SPLIT_FLAG = "@;";
            String entriesSrc = readSavedEntries();

            int index;
            while ((index = entriesSrc.indexOf(CACHE_ENTRY_SPLIT_FLAG)) != -1) {
                String tmp = entriesSrc.substring(0, index);

                // Empty segments, such as those between two adjacent separators, are skipped.
                if (tmp.length() > 0) {
                    CacheEntry e = parseEntry(tmp);
                    cacheEntries.add(e);
                }
                entriesSrc = entriesSrc.substring(index + CACHE_ENTRY_SPLIT_FLAG.length());
            }

            if (entriesSrc.length() > 0) {
                cacheEntries.add(parseEntry(entriesSrc));
            }
        }
    }

    /**
     * Writes each non-null entry as "id:path" followed by "@;", the format loadEntries reads back.
     */
    private void saveEntries() {
        synchronized (lock) {
            StringBuilder s = new StringBuilder("");
            for (int i = 0; i < cacheEntries.size(); ++i) {
                CacheEntry entry = cacheEntries.get(i);
                if (entry != null) {
                    s.append(entry.toString());
                    s.append("@;");
                }
            }
            writeSavedEntries(s.toString());
        }
    }

    private String readSavedEntries() {
        return lastPlayPrefs.getString("lastplaysongdatas", "");
    }

    private void writeSavedEntries(String contents) {
        SharedPreferences.Editor editor = lastPlayPrefs.edit();
        editor.putString("lastplaysongdatas", contents);
        // apply() commits to memory at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * 在添加到缓存队列前调用。
     */
    private void onBeforeAdd() {
    }

    /**
     * 添加到缓存队列，同时清理存储空间
     */
    private void addEntry(CacheEntry entry) {
        onBeforeAdd();
        synchronized (lock) {
            if (entry != null) {
                // Entries are equal when their paths match, so re-adding a path moves it to the
                // end and makes it the newest.
                if (cacheEntries.contains(entry)) {
                    cacheEntries.remove(entry);
                }
                cacheEntries.add(entry);

                // Trimming while still holding the lock keeps the list within cacheLimit before it
                // is saved.
                trimCache();
            }
        }
        // Persisted after trimming, so the stored list matches the entries that remain.
        saveEntries();
    }

    /**
     * 清理存储空间
     */
    private void trimCache() {
        // Evicts from the front until size equals cacheLimit; e.g. limit 3 and 5 entries removes
        // the two oldest.
        if (cacheEntries.size() <= cacheLimit) {
            return;
        }

        int needRemoveCount = cacheEntries.size() - cacheLimit;
        while (needRemoveCount > 0) {
            CacheEntry entry = cacheEntries.remove(0);
            // An entry whose path is in use is still removed from the list, but its file is left
            // on disk.
            if (entry != null && !isInUse(entry.getFilePath())) {
                File file = new File(entry.getFilePath());
                if (file.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    file.delete();
                }
            }
            needRemoveCount--;
        }
    }

    /**
     * 解析lastPlay key列表中的数据
     */
    private CacheEntry parseEntry(String s) {
        final String SPLIT_FLAG = ":";
        // Splits at the first ':', so the path part may itself contain colons.
        int index = s.indexOf(SPLIT_FLAG);

        if (index == -1) {
            // Text without ':' gives null rather than an entry.
            return null;
        }

        // A non-numeric id makes Long.parseLong throw NumberFormatException.
        long id = Long.parseLong(s.substring(0, index));
        String path = s.substring(index + SPLIT_FLAG.length());
        return new CacheEntry(id, path);
    }

    private void onRestrictedSongAdded(List<SongId> restrictedSongIds) {
        AppLogger.i("CacheSongManager", "[onRestrictedSongAdded] keys: " + restrictedSongIds);
        // Adding to a set ignores duplicates, so the same ids sent twice have no further effect.
        this.restrictedSongIds.addAll(restrictedSongIds);
    }

    /**
     * An id and file path pair whose equality and hash use only filePath, ignoring songId.
     */
    private class CacheEntry {
        long songId;
        String filePath;

        CacheEntry(long songId, String path) {
            this.songId = songId;
            this.filePath = path;
        }

        @Override
        public String toString() {
            // This "id:path" form is what saveEntries persists and parseEntry reads back.
            return Long.toString(songId) + ":" + filePath;
        }

        String getFilePath() {
            return filePath;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof CacheEntry && TextUtils.equals(filePath, ((CacheEntry) o).filePath);
        }

        @Override
        public int hashCode() {
            return filePath == null ? 0 : filePath.hashCode();
        }
    }
}
