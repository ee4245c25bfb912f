/*
 * Looks up the cache path for exactly the requested quality through CacheSongManager. It returns
 * the path only when the path is non-empty and the file exists on disk, and null otherwise. The
 * boolean argument is ignored.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.pathload;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.blackkey.backend.frameworks.streaming.audio.StreamingExtraArgs;
import com.tencent.blackkey.backend.frameworks.streaming.audio.cache.CacheSongManager;
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;
import com.tencent.blackkey.media.player.PlayArgs;
import com.tencent.component.song.definition.SongQuality;

import java.io.File;

class CacheFileLoadStrategy implements IPathLoadStrategy {
    @Override
    public LoadedPath load(Context context, PlayArgs playArgs, SongQuality bitrate, boolean ignored) {
        StreamingExtraArgs extra = playArgs.getExtra(StreamingExtraArgs.class);
        // Without StreamingExtraArgs there is nothing to pass to the cache lookup, so no path is
        // offered.
        if (extra == null) {
            return null;
        }
        String cachePath = ModularContextKt.getModularContext(context).getManager(CacheSongManager.class)
                .getCachePath(extra, bitrate);

        // The existence check means a recorded path whose file has been deleted counts as no
        // cache.
        if (!TextUtils.isEmpty(cachePath) && new File(cachePath).exists()) {
            return new LoadedPath(cachePath, bitrate);
        } else {
            return null;
        }
    }
}
