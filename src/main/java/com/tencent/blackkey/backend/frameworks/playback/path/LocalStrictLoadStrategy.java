/*
 * Returns a downloaded local file only when its recorded quality is exactly the requested one. It
 * looks up the song's URI in the local-path repository and otherwise returns null, logging why.
 */
package com.tencent.blackkey.backend.frameworks.playback.path;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.blackkey.backend.frameworks.audio.IPlayMediaLocalPathRepo;
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.media.player.PlayArgs;
import com.tencent.component.song.definition.SongQuality;

import dordara.paradox.data.store.model.LocalFileInfo;

class LocalStrictLoadStrategy implements LoadStrategy {
    @Override
    public LoadResult load(Context context, PlayArgs song, SongQuality quality, boolean notCheckDownloadBitrate) {
        IPlayMediaLocalPathRepo localPathRepo = ModularContextKt.manager(context).getManager(IPlayMediaLocalPathRepo.class);
        LocalFileInfo localFileInfo = localPathRepo.getLocalFileInfo(song.getUri());

        if (localFileInfo == null) {
            return null;
        }
        String filePath = localFileInfo.getFilePath();
        if (!TextUtils.isEmpty(filePath)) {
            SongQuality downloadBitrate = SongQuality.of(localFileInfo.getQuality());
            // The match must be exact: a higher-quality download is refused just like a lower one.
            // A download with a NULL quality matches only a NULL request.
            if (quality == downloadBitrate) {
                AppLogger.i("LocalPathStrictLoadStrategy", "[load] got cache: %s, bitrate: %s", filePath, downloadBitrate);
                return new LoadResult(filePath, downloadBitrate);
            }

            AppLogger.i("LocalPathStrictLoadStrategy", "[load] downloadBitrate (%s) != bitrate (%s) . abandon.", downloadBitrate, quality);

        } else {
            AppLogger.i("LocalPathStrictLoadStrategy", "[load] not file path for song: " + song.getId());
        }
        return null;
    }
}
