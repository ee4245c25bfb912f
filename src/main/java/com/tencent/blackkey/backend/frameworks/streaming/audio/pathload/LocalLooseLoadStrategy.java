package com.tencent.blackkey.backend.frameworks.streaming.audio.pathload;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.blackkey.backend.frameworks.streaming.audio.IPlayMediaLocalPathRepo;
import com.tencent.blackkey.backend.frameworks.audio.QQMusicStreamingExtraArgs;
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.media.player.PlayArgs;
import com.tencent.component.song.definition.SongQuality;

import dordara.paradox.data.store.model.LocalFileInfo;

/**
 * Looks up the downloaded-file record for the song's URI through IPlayMediaLocalPathRepo. A
 * non-empty local path is returned with its recorded quality. When the flag is false, a known
 * quality lower than the requested one is rejected; when it is true, any quality is accepted. It
 * returns null when there is no record or no path.
 */
class LocalLooseLoadStrategy implements IPathLoadStrategy {
    @Override
    public LoadedPath load(Context context, PlayArgs playArgs, SongQuality bitrate, boolean preferredOrigin) {
        IPlayMediaLocalPathRepo manager = ModularContextKt.getModularContext(context)
                .getManager(IPlayMediaLocalPathRepo.class);
        LocalFileInfo localFileInfo = manager.get(playArgs.getUri());
        if (localFileInfo == null) {
            return null;
        }

        String path = localFileInfo.getLocalPath();
        if (!TextUtils.isEmpty(path)) {
            // Converts the stored quality value into a SongQuality; this is the quality the
            // returned LoadedPath reports.
            SongQuality downloadBitrate = SongQuality.of(localFileInfo.getLocalQuality());

            // With the flag set, the file is used without any quality check, even when its quality
            // is NULL.
            if (preferredOrigin) {
                AppLogger.i("LocalPathLooseLoadStrategy", "[load] prefer local. use local path: %s, bitrate: %s.", path, downloadBitrate);
                return new LoadedPath(path, downloadBitrate);
            }

            // Example: an unknown (NULL) quality passes this check and is used, a known lower
            // quality is rejected, and an equal or higher quality is accepted.
            if (downloadBitrate != SongQuality.NULL && QQMusicStreamingExtraArgs.compare(downloadBitrate, bitrate) < 0) {
                AppLogger.i("LocalPathLooseLoadStrategy",
                        "[load] downloadBitrate (%s) != bitrate (%s) and not prefer local. abandon.", downloadBitrate, bitrate);
                return null;
            }



            AppLogger.i("LocalPathLooseLoadStrategy", "[load] got path: %s, bitrate: %s", path, downloadBitrate);

            return new LoadedPath(path, downloadBitrate);
        } else {
            AppLogger.i("LocalPathLooseLoadStrategy", "[load] not file path for song: " + playArgs.getId());
            return null;
        }
    }
}
