/*
 * Contract for a track's first-piece cache: loading one from a local file, reporting the desired
 * and online-buffer sizes, removing it, and receiving download progress.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.components;

import android.util.Pair;

import com.tencent.blackkey.media.player.PlayArgs;

import java.io.File;

public interface IFirstPieceCacheHandler {
    Pair<Long, Long> loadLocalFirstPiece(File file);

    long getDesiredFirstPieceSize();

    long getOnlineBufferFirstPieceSize();

    void removeFirstPiece(PlayArgs info);

    /**
     * Notify when the data is downloading.
     */
    void onDownloading(File file, long offset, long density);
}
