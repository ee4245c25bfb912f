/*
 * Manager contract for resolving a song's streaming URL, where fetch may throw FetchException, and
 * for dropping a cached URL by its stream address. The nested DefaultImpls class supplies the
 * default-argument path for fetch.
 */
package com.tencent.blackkey.backend.frameworks.streaming.common;

import com.tencent.blackkey.backend.frameworks.audio.QQMusicStreamingExtraArgs;
import com.tencent.blackkey.backend.frameworks.streaming.audio.url.FetchException;
import com.tencent.blackkey.backend.frameworks.streaming.audio.url.FetchExtraParam;
import com.tencent.blackkey.backend.frameworks.streaming.audio.url.ISongUrlInfo;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.moduler.ManagerCreator;

@ManagerCreator
public abstract interface SongUrlManager extends IManager {
    
    public abstract ISongUrlInfo fetch(QQMusicStreamingExtraArgs songInfo, FetchExtraParam fetchExtraParam,
            boolean download) throws FetchException;
    
    public abstract void invalidateCache(java.lang.String streamUrl);
    
    public final class DefaultImpls {
        /**
         * Default-argument bridge: a non-null handler is rejected with
         * UnsupportedOperationException. Mask bit 2 replaces the passed FetchExtraParam with a
         * newly built one, and the other arguments go unchanged to the manager's fetch.
         */
        public static ISongUrlInfo fetch$default(SongUrlManager manager, QQMusicStreamingExtraArgs songInfo,
                FetchExtraParam fetchExtraParam, boolean download, int mask, Object handler)
                throws FetchException {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetch");
            }
            return manager.fetch(songInfo,
                    (mask & 2) != 0 ? new FetchExtraParam(0, 0, null, false, 15, null)
                    : fetchExtraParam, download);
        }
    }
}
