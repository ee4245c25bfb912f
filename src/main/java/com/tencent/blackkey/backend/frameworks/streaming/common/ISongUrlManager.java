/*
 * Contract for getting playable song URL info: a single fetch with options and a force-update
 * flag, cache invalidation by key, and a batched prefetch returned as an RxJava Completable. A
 * failed fetch is reported as the unchecked FetchException. FetchDefaults gives a static helper
 * that applies the default FetchExtraParam when its mask asks for it and then passes the call to
 * the instance fetch.
 */
package com.tencent.blackkey.backend.frameworks.streaming.common;

import com.tencent.blackkey.backend.frameworks.audio.QQMusicStreamingExtraArgs;
import com.tencent.blackkey.backend.frameworks.streaming.audio.url.ISongUrlInfo;
import com.tencent.blackkey.backend.frameworks.streaming.audio.url.FetchException;
import com.tencent.blackkey.backend.frameworks.streaming.audio.url.FetchExtraParam;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.moduler.Import;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Import
public interface ISongUrlManager extends IManager {

    ISongUrlInfo fetch(QQMusicStreamingExtraArgs extraArgs, FetchExtraParam songUrlOptions, boolean forceUpdate) throws FetchException;

    void invalidateCache(String cacheKey);

    io.reactivex.Completable prefetch(List<QQMusicStreamingExtraArgs> streamingExtraArgsList, int downLoadFrom, int maxFetchBatchSize, boolean skipExist);

    public static final class FetchDefaults {
        // Bit 2 of mask selects the default FetchExtraParam.
        public static ISongUrlInfo fetch(ISongUrlManager manager, QQMusicStreamingExtraArgs extraArgs, FetchExtraParam songUrlOptions, boolean forceUpdate, int mask, Object handler) throws FetchException {
            // A non-null handler is always rejected, so callers must pass null.
            if(handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetch");
            } else {
                // With mask bit 2 set, the songUrlOptions argument is replaced by an all-defaults
                // instance (mask 15). No other bit is checked, so extraArgs and forceUpdate are
                // always passed on as given.
                if((mask & 2) != 0) {
                    songUrlOptions = new FetchExtraParam(0, 0, (TimeUnit)null, false, 15, (DefaultConstructorMarker)null);
                }

                return manager.fetch(extraArgs, songUrlOptions, forceUpdate);
            }
        }
    }
}
