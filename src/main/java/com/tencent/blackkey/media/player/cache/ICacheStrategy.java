package com.tencent.blackkey.media.player.cache;

import com.tencent.blackkey.media.player.PlayArgs;

import java.io.File;

/**
 * Cache policy a play source hands to the player for one media: find local data, preload, save,
 * and reuse a first piece.
 */
public interface ICacheStrategy {

    /**
     * find local file.
     */
    CacheFile findCacheFile(PlayArgs playArgs, boolean checkLengthIfZero);

    /**
     * tell the strategy, begin prefetching ahead.
     * @param playArgs the play args.
     */
    boolean startPreload(PlayArgs playArgs);

    /**
     * tell the strategy, stop prefetching the playing media.
     */
    void cancelPreload();

    /**
     * Save the playing media data to cache.
     * @param playArgs the play args.
     * @param targetFile the file to save data to.
     */
    void saveToCache(PlayArgs playArgs, File targetFile);

    /**
     * Save the first piece of audio data as a local cache.
     * @param playArgs play args.
     * @param fileToSave the file to save the first piece of audio data.
     * @param start start offset of the first piece of audio data.
     * @param length length of the first piece of audio data.
     */
    boolean saveFirstPiece(PlayArgs playArgs, File fileToSave, long start, long length);

    /**
     * Fill {@code fileToSave} from the first piece of audio data of the play args.
     *
     * @param playArgs      play args.
     * @param fileToSave    file to save.
     */
    long fillFromFirstPiece(PlayArgs playArgs, File fileToSave);
}
