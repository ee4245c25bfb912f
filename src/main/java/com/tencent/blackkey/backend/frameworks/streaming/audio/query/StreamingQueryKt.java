/*
 * Static helpers over streaming arguments and song handles. Two methods pass the song type,
 * quality, type and song switch of a QQMusicStreamingExtraArgs to SongQualityUtil. The third turns
 * a SongHandle into a six-entry string map keyed by MediaExtraKey names. No state is kept between
 * calls.
 */
package com.tencent.blackkey.backend.frameworks.streaming.audio.query;

import com.tencent.blackkey.backend.frameworks.media.uri.MediaExtraKey;
import com.tencent.blackkey.backend.frameworks.audio.QQMusicStreamingExtraArgs;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.SongQualityUtil;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.Map;

public final class StreamingQueryKt
{
    
    public static final int getQualityType(QQMusicStreamingExtraArgs args) {
        return SongQualityUtil.getQualityType(args.getSongType(), args.getQuality(),
                args.getType(), args.getSongSwitch());
    }
    
    public static final int getBitrateFromQuality(QQMusicStreamingExtraArgs args) {
        return SongQualityUtil.getBitrateFromQuality(args.getSongType(), args.getQuality(),
                args.getType(), args.getSongSwitch());
    }
    
    /**
     * Every value is stored as a string: duration, song switch and the paid flag go through
     * String.valueOf, so a paid song gives "true".
     */
    public static final Map<String, String> toMediaQueryParams(SongHandle songHandle) {
        Pair[] ps = new Pair[6];
        ps[0] = TuplesKt.to(MediaExtraKey.mid.name(), songHandle.getSong().getMid());
        ps[1] = TuplesKt.to(MediaExtraKey.mediaMid.name(), songHandle.getSong().getMediaMid());
        ps[2] = TuplesKt.to(MediaExtraKey.duration.name(), String.valueOf(songHandle.duration()));
        ps[3] = TuplesKt.to(MediaExtraKey.songSwitch.name(), String.valueOf(songHandle.getSong().getSongSwitch()));
        ps[4] = TuplesKt.to(MediaExtraKey.pay.name(), String.valueOf(songHandle.isPaid()));
        String externalUriKey = MediaExtraKey.externalUri.name();
        String sosoUrl = songHandle.getSong().getSosoUrl();
        // A null soso URL becomes an empty string, so the externalUri entry is always present.
        ps[5] = TuplesKt.to(externalUriKey, sosoUrl == null ? "" : sosoUrl);
        return MapsKt.mapOf(ps);
    }
}
