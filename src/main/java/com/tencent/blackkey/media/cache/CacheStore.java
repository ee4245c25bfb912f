package com.tencent.blackkey.media.cache;

import com.tencent.blackkey.media.player.PlayArgs;

import java.io.File;

/**
 * Cached files are looked up, added and removed by PlayArgs together with the file itself.
 */
public interface CacheStore {
    /**
     * Find item
     *
     * @param playArgs the play args
     *
     * @return the cache item
     */
    CacheItem findItem(PlayArgs playArgs, boolean verifySignatureForHls);

    boolean addFile(PlayArgs playArgs, File file, long fileSize, long range);

    /**
     * Remove the item
     *
     * @param playArgs the play args
     * @param file     the file
     */
    void remove(PlayArgs playArgs, File file);

    long getFileSize(PlayArgs playArgs, File file);
}
