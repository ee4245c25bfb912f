package com.tencent.blackkey.backend.frameworks.streaming.audio.cache;

import android.content.Context;

import com.tencent.blackkey.backend.frameworks.audio.QQMusicStreamingExtraArgs;
import com.tencent.blackkey.media.cache.CacheItem;
import com.tencent.blackkey.media.cache.CacheStore;
import com.tencent.blackkey.media.player.PlayArgs;

import java.io.File;

/**
 * The cache of streamed songs: one file a song, named by its streaming file name, in the app's
 * audio cache folder. A file is kept once it holds the whole song.
 */
public final class AudioCacheStore implements CacheStore {
    private final File dir;

    public AudioCacheStore(Context context) {
        this.dir = new File(context.getCacheDir(), "audio");
    }

    private File fileOf(PlayArgs playArgs) {
        QQMusicStreamingExtraArgs extra = playArgs.getExtra(QQMusicStreamingExtraArgs.class);
        return new File(dir, extra != null ? extra.getFileName() : String.valueOf(playArgs.getKey()));
    }

    @Override
    public CacheItem findItem(PlayArgs playArgs, boolean verifySignatureForHls) {
        File file = fileOf(playArgs);
        return file.isFile() ? new Item(file) : null;
    }

    @Override
    public boolean addFile(PlayArgs playArgs, File file, long fileSize, long range) {
        if (file.length() < fileSize || (!dir.isDirectory() && !dir.mkdirs())) {
            return false;
        }
        return file.renameTo(fileOf(playArgs));
    }

    @Override
    public void remove(PlayArgs playArgs, File file) {
        file.delete();
    }

    @Override
    public long getFileSize(PlayArgs playArgs, File file) {
        return file.length();
    }

    private static final class Item extends CacheItem {
        Item(File file) {
            super(file, file.getName(), 0);
        }

        @Override
        protected boolean checkValidity() {
            return file.isFile();
        }

        @Override
        protected int compareSameType(CacheItem other) {
            return Long.compare(file.lastModified(), other.file.lastModified());
        }
    }
}
