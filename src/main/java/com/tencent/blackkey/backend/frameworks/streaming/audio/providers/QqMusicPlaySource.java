/*
 * Supplies the player with a stream request for one song. createStreamingRequest reads
 * StreamingExtraArgs from the PlayArgs and rejects a missing argument object or a NULL quality
 * with SourceException. It then asks buildPlayUrl for the address. buildPlayUrl returns a
 * non-empty, valid external URL as is; otherwise it prefixes the CDN string from ICdnManager to a
 * URL fetched through ISongUrlManager, both looked up from the modular context of the stored
 * Context. One AudioCacheStrategy is built per instance and returned by every provideCacheStrategy
 * call.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.providers;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.blackkey.backend.frameworks.streaming.audio.StreamingExtraArgs;
import com.tencent.blackkey.backend.frameworks.streaming.audio.cache.AudioCacheStrategy;
import com.tencent.blackkey.backend.frameworks.streaming.common.ICdnManager;
import com.tencent.blackkey.backend.frameworks.streaming.common.ISongUrlManager;
import com.tencent.blackkey.backend.frameworks.streaming.audio.url.FetchException;
import com.tencent.blackkey.backend.frameworks.streaming.audio.url.FetchExtraParam;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;
import com.tencent.blackkey.common.utils.UrlKt;
import com.tencent.blackkey.media.player.PlayArgs;
import com.tencent.blackkey.media.player.cache.ICacheStrategy;
import com.tencent.blackkey.media.player.error.SourceException;
import com.tencent.blackkey.media.provider.IPlaySource;
import com.tencent.component.song.definition.SongQuality;
import com.tencent.component.song.definition.SongType;
import com.tencent.qqmusic.mediaplayer.upstream.StreamRequest;

public class QqMusicPlaySource implements IPlaySource {

    /**
     * Kept so buildPlayUrl can look up the modular context on each request.
     */
    private final Context context;

    private final ICacheStrategy cacheStrategy;

    public QqMusicPlaySource(Context context) {
        this.context = context;

        // Built once from the application context, so every caller of provideCacheStrategy shares
        // this one strategy.
        cacheStrategy = new AudioCacheStrategy(context.getApplicationContext());
    }

    @Override
    public String getId() {
        // The same string tags every SourceException and log line in this class and is what
        // toString returns.
        return "QQMusicSource";
    }

    @Override
    public ICacheStrategy provideCacheStrategy() {
        return cacheStrategy;
    }

    @Override
    public boolean checkPlayPreCondition(PlayArgs args) {
        // Accepts any args; the real checks happen later in createStreamingRequest.
        return true;
    }

    @Override
    public StreamRequest createStreamingRequest(PlayArgs args) throws SourceException {
        // Null when the args carry no StreamingExtraArgs, which is rejected just below.
        StreamingExtraArgs param = args.getExtra(StreamingExtraArgs.class);
        Uri uri = args.getUri();

        if (param == null) {
            throw new SourceException("QQMusicSource", "未知流媒体参数", uri.toString());
        }

        SongQuality quality = param.getQuality();
        // SongQuality.NULL is treated as having no right to play, so no URL fetch is attempted.
        if (quality == SongQuality.NULL) {
            AppLogger.error("QQMusicSource", "[createStreamingRequest] oops. looks like you can't play this song (O_O)");
            throw new SourceException("QQMusicSource", "没有播放权限", uri.toString());
        }

        Uri theUri;
        // A URL fetch failure is rethrown as SourceException, with the FetchException kept as
        // its cause.
        try {
            theUri = Uri.parse(buildPlayUrl(param));
        } catch (FetchException e) {
            throw new SourceException("QQMusicSource", "获取播放链接错误", uri.toString(), e);
        }

        param.getSongType();
        SongType kSongType = SongType.KSONG;

        return new StreamRequest(theUri, null);
    }

    private String buildPlayUrl(StreamingExtraArgs param) throws FetchException {
        String externalUrl = param.getExternalUri();
        // The external URL wins only when it is non-empty and accepted by isValidUrl; an invalid
        // one falls through to a fetch instead of failing.
        if (!TextUtils.isEmpty(externalUrl) && UrlKt.isValidUrl(externalUrl)) {
            return externalUrl;
        } else {
            IModularContext modularContext = ModularContextKt.getModularContext(this.context);
            String cdn = modularContext.getManager(ICdnManager.class).getCdn();
            FetchExtraParam options = new FetchExtraParam();
            options.setDownloadFrom(1);
            options.setEnableCache(true);

            // The CDN prefix and the fetched URL are joined by plain concatenation with nothing
            // inserted between them; a FetchException from fetch propagates to
            // createStreamingRequest, which wraps it.
            return cdn + modularContext.getManager(ISongUrlManager.class)
                    .fetch(param, options, false).getUrlByNet();
        }
    }

    @Override
    public String toString() {
        return getId();
    }
}
