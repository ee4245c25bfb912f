/*
 * Looks up the downloaded-file record for the song's URI and converts its stored quality value,
 * logging each outcome. It returns null when the record is missing, the path is empty, or the
 * quality does not match. The boolean argument is ignored.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.pathload;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.blackkey.backend.frameworks.streaming.audio.IPlayMediaLocalPathRepo;
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.media.player.PlayArgs;
import com.tencent.component.song.definition.SongQuality;

import dordara.paradox.data.store.model.LocalFileInfo;

/**
 * strict: the local file is used only if its quality equals the requested bitrate
 */
class LocalStrictLoadStrategy implements IPathLoadStrategy {
    @Override
    public LoadedPath load(Context context, PlayArgs playArgs, SongQuality bitrate, boolean ignored) {
        IPlayMediaLocalPathRepo manager = ModularContextKt.getModularContext(context)
                .getManager(IPlayMediaLocalPathRepo.class);
        LocalFileInfo localFileInfo = manager.get(playArgs.getUri());
        // No record for this URI means the song has no downloaded file.
        if (localFileInfo == null) {
            return null;
        }

        String path = localFileInfo.getLocalPath();
        if (!TextUtils.isEmpty(path)) {
            SongQuality downloadBitrate = SongQuality.of(localFileInfo.getLocalQuality());
            // Compared by identity, so a local file of higher quality is rejected too; the null
            // return then lets the caller fall back to the cache.
            if (bitrate == downloadBitrate) {
                AppLogger.i("LocalPathStrictLoadStrategy", "[load] got cache: %s, bitrate: %s", path, downloadBitrate);
                return new LoadedPath(path, downloadBitrate);
            } else {
                AppLogger.i("LocalPathStrictLoadStrategy", "[load] downloadBitrate (%s) != bitrate (%s) . abandon.", downloadBitrate, bitrate);
                return null;
            }
        } else {
            AppLogger.i("LocalPathStrictLoadStrategy", "[load] not file path for song: " + playArgs.getId());
            return null;
        }
    }
}
