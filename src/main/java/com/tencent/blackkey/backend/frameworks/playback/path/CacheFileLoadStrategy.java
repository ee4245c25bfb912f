/*
 * Finds a playable cached file for a song at exactly the requested quality. It asks
 * SongCacheManager for the cache path and returns it only if the file is present on disk. It
 * returns null when the song has no streaming extra args, the path is empty or the file is
 * missing.
 */
package com.tencent.blackkey.backend.frameworks.playback.path;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.blackkey.backend.frameworks.audio.QQMusicStreamingExtraArgs;
import com.tencent.blackkey.backend.frameworks.audiocache.SongCacheManager;
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;
import com.tencent.blackkey.media.player.PlayArgs;
import com.tencent.component.song.definition.SongQuality;

import java.io.File;

class CacheFileLoadStrategy implements LoadStrategy {
    @Override
    public LoadResult load(Context context, PlayArgs song, SongQuality quality, boolean notCheckDownloadBitrate) {
        QQMusicStreamingExtraArgs extra = song.getExtra(QQMusicStreamingExtraArgs.class);
        if (extra == null) {
            return null;
        }
        SongCacheManager songCacheManager = ModularContextKt.manager(context).getManager(SongCacheManager.class);
        // The lookup uses the requested quality itself, so a cached copy at any other quality is
        // not found here.
        String cachePath = songCacheManager.getCachePath(extra, quality);

        if (!TextUtils.isEmpty(cachePath)) {
            File file = new File(cachePath);
            if (file.exists()) {
                return new LoadResult(cachePath, quality);
            }
        }
        return null;
    }
}
