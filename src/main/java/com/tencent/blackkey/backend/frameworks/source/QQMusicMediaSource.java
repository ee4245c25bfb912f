/*
 * Turns a play spec into a streaming request. It rejects specs without the app-specific extra args
 * or with an empty file name, then resolves a URL and wraps it in a StreamingRequest. The URL is
 * either a valid external URI or a CDN base joined to a fetched song URL. Every failure surfaces
 * as a DataSourceException carrying the source id and the spec's URI.
 */
package com.tencent.blackkey.backend.frameworks.source;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.blackkey.backend.frameworks.audio.QQMusicStreamingExtraArgs;
import com.tencent.blackkey.backend.frameworks.streaming.audio.cache.AudioCacheStore;
import com.tencent.blackkey.backend.frameworks.streaming.audio.url.FetchException;
import com.tencent.blackkey.backend.frameworks.streaming.audio.url.FetchExtraParam;
import com.tencent.blackkey.backend.frameworks.streaming.common.CdnManager;
import com.tencent.blackkey.backend.frameworks.streaming.common.SongUrlManager;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt;
import com.tencent.blackkey.common.json.UrlKt;
import com.tencent.blackkey.media.cache.CacheStore;
import com.tencent.blackkey.media.error.DataSourceException;
import com.tencent.blackkey.media.player.PlayArgs;
import com.tencent.blackkey.media.source.MediaSourceFactory;
import com.tencent.component.song.definition.SongType;
import com.tencent.qqmusic.mediaplayer.upstream.StreamingRequest;

public class QQMusicMediaSource implements MediaSourceFactory {

    private final CacheStore statSink;
    private final Context context;

    public QQMusicMediaSource(Context context) {
        this.context = context;
        // Built once per factory; getCacheStore hands back this same instance on every call.
        this.statSink = new AudioCacheStore(context.getApplicationContext());
    }

    @Override
    public CacheStore getCacheStore() {
        return statSink;
    }

    @Override
    public StreamingRequest createDataSource(PlayArgs spec) throws DataSourceException {
        QQMusicStreamingExtraArgs extra = spec.getExtra(QQMusicStreamingExtraArgs.class);
        Uri uri = spec.getUri();
        // With no extra args there is nothing to resolve, so the spec is refused before any
        // lookup.
        if (extra == null) {
            throw new DataSourceException("QQMusicSource", "未知流媒体参数", uri.toString());
        }
        // An empty file name is treated as lacking play rights. It is logged and refused before
        // any network fetch.
        if (extra.getFileName().isEmpty()) {
            AppLogger.e("QQMusicSource", "[createStreamingRequest] oops. looks like you can't play this song (O_O)");
            throw new DataSourceException("QQMusicSource", "没有播放权限", uri.toString());
        }

        String url;
        // FetchException is wrapped with its cause, so callers only ever handle
        // DataSourceException.
        try {
            url = resolvePlayUrl(extra);
        } catch (FetchException e) {
            throw new DataSourceException("QQMusicSource", "获取播放链接错误", uri.toString(), e);
        }
        extra.getSongType();
        SongType songType = SongType.KSONG;

        StreamingRequest source = new StreamingRequest(Uri.parse(url), null);
        return source;
    }

    @Override
    public String toString() {
        return getId();
    }

    /**
     * An external URI wins when it is non-empty and passes UrlKt's check; otherwise the URL is
     * fetched through the managers below.
     */
    private String resolvePlayUrl(QQMusicStreamingExtraArgs extra) throws FetchException {
        // 直接使用此url
        String exterUri = extra.getExternalUri();
        if (!TextUtils.isEmpty(exterUri) && UrlKt.isValidUrl(exterUri)) {
            return exterUri;
        }

        IModularContext manager = ModularContextKt.manager(context);

        CdnManager cdnManager = manager.getManager(CdnManager.class);
        String cdn = cdnManager.getCdn();

        FetchExtraParam param = new FetchExtraParam();
        // These request options are fixed: quality code 1 with CDN enabled, whatever the extra
        // args hold.
        param.setQuality(1);
        param.setEnableCdn(true);

        SongUrlManager urlManager = manager.getManager(SongUrlManager.class);
        // Plain concatenation with no separator added: a base "abc/" and a fetched "f.m4a" give
        // "abc/f.m4a".
        return cdn + urlManager.fetch(extra, param, false).getUrlByNet();
    }

    /**
     * Same text used as the tag in this class's exceptions and returned by toString.
     */
    public String getId() {
        return "QQMusicSource";
    }
}
