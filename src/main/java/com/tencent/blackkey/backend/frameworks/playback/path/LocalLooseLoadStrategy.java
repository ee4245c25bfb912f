/*
 * Picks a downloaded local file for a song, accepting a lower quality when the caller prefers
 * local files. It looks up the song's URI in the local-path repository. It returns the recorded
 * path with the quality stored for that download.
 */
package com.tencent.blackkey.backend.frameworks.playback.path;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.blackkey.backend.frameworks.audio.IPlayMediaLocalPathRepo;
import com.tencent.blackkey.backend.frameworks.audio.QQMusicStreamingExtraArgs;
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.media.player.PlayArgs;
import com.tencent.component.song.definition.SongQuality;

import dordara.paradox.data.store.model.LocalFileInfo;

class LocalLooseLoadStrategy implements LoadStrategy {
    @Override
    public LoadResult load(Context context, PlayArgs song, SongQuality quality, boolean preferLocal) {
        IPlayMediaLocalPathRepo localPathRepo = ModularContextKt.manager(context).getManager(IPlayMediaLocalPathRepo.class);
        // No entry for the URI means the song was never downloaded, so null is returned.
        LocalFileInfo localFileInfo = localPathRepo.getLocalFileInfo(song.getUri());

        if (localFileInfo == null) {
            return null;
        }
        String filePath = localFileInfo.getFilePath();
        if (!TextUtils.isEmpty(filePath)) {
            SongQuality downloadBitrate = SongQuality.of(localFileInfo.getQuality());
            // With preferLocal, any download is used whatever its quality, including an unknown
            // one.
            if (preferLocal) {
                AppLogger.i("LocalPathLooseLoadStrategy", "[load] prefer local. use local path: %s, bitrate: %s.", filePath, downloadBitrate);
                return new LoadResult(filePath, downloadBitrate);
            }
            // Without preferLocal, only a known quality below the request is rejected, so a NULL
            // quality still passes. For example, a request for a higher quality than the download
            // returns null and leaves the choice to the cache fallback.
            if (downloadBitrate != SongQuality.NULL && QQMusicStreamingExtraArgs.compare(downloadBitrate, quality) < 0) {
                AppLogger.i("LocalPathLooseLoadStrategy", "[load] downloadBitrate (%s) != bitrate (%s) and not prefer local. abandon.", downloadBitrate, quality);
                return null;
            }

            AppLogger.i("LocalPathLooseLoadStrategy", "[load] got path: %s, bitrate: %s", filePath, downloadBitrate);
            return new LoadResult(filePath, downloadBitrate);
        }

        AppLogger.i("LocalPathLooseLoadStrategy", "[load] not file path for song: " + song.getId());
        return null;
    }
}
