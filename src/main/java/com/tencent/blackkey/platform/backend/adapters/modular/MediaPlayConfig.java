/*
 * Supplies playback settings to the base media-play manager and fills play-report fields for song
 * and MV URIs. The storage directory is read from the AppContext singleton when an instance is
 * created. The report keys come from PlayStatConstants, and both URI branches write the same four
 * keys.
 */
package com.tencent.blackkey.platform.backend.adapters.modular;

import android.net.Uri;
import android.os.Bundle;

import com.tencent.blackkey.backend.frameworks.media.IBaseMediaPlayManagerConfig;
import com.tencent.blackkey.backend.frameworks.media.IMediaPlayManager;
import com.tencent.blackkey.backend.frameworks.media.uri.MediaExtraKey;
import com.tencent.blackkey.backend.frameworks.media.uri.MediaRegistry;
import com.tencent.blackkey.backend.frameworks.media.video.MvId;
import com.tencent.blackkey.backend.frameworks.statistics.content.ContentType;
import com.tencent.blackkey.backend.frameworks.statistics.path.PlayExtraInfo;
import com.tencent.blackkey.backend.frameworks.statistics2.PlayStatConstants;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.storage.StorageDir;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.SongId;
import com.tencent.component.song.definition.SongQuality;

import kotlin.jvm.internal.Intrinsics;

import dordara.wave.IMediaPlayer;

public class MediaPlayConfig implements IBaseMediaPlayManagerConfig {
    /**
     * Read during construction, so AppContext.Companion.get() must already return a configured
     * context when this class is instantiated.
     */
    private final StorageDir extraInfoStorage = AppContext.Companion.get().getStorageConfig().getPlayExtraInfoDir();

    @Override
    public StorageDir getExtraInfoStorage() {
        return extraInfoStorage;
    }

    @Override
    public int getDefaultQuality() {
        // Returns the numeric value of HQ, not the enum itself.
        return SongQuality.HQ.getValue();
    }


    /**
     * For example, process name "p" and id "42" give "p_42.bin", so the same id yields a separate
     * file per process. Passing any context that is not an AppContext throws ClassCastException.
     */
    @Override
    public String getExtraInfoFileName(IModularContext context, String id) {
        return ((AppContext) context).getProcessInfo().getProcessName() + "_" + id + ".bin";
    }

    /**
     * Only URIs whose host matches the registry's song host or MV host write into the bundle. Any
     * other host leaves the bundle unchanged.
     */
    @Override
    public void fillIdForReport(Uri mediaUri, Bundle bundle) {
        String host = mediaUri.getHost();
        if (Intrinsics.areEqual(host, MediaRegistry.INSTANCE.getSongHost())) {
            SongId songId = MediaRegistry.INSTANCE.parseSongId(mediaUri);
            String mid = mediaUri.getQueryParameter(MediaExtraKey.mid.name());
            // A missing mid query parameter becomes an empty string, so the content-id key is
            // still written.
            if (mid == null) {
                mid = "";
            }
            bundle.putString(PlayStatConstants.INSTANCE.getContentType(), ContentType.song.name());
            bundle.putString(PlayStatConstants.INSTANCE.getContentIdKey(), mid);
            // The exact id and the sub id come from the parsed SongId, and the sub id is the
            // numeric value of the song's quality.
            bundle.putString(PlayStatConstants.INSTANCE.getContentExactIdKey(), String.valueOf(songId.getId()));
            bundle.putString(PlayStatConstants.INSTANCE.getContentSubIdKey(), String.valueOf(songId.getQuality().getValue()));
        } else if (Intrinsics.areEqual(host, MediaRegistry.INSTANCE.getMvHost())) {
            MvId mvId = MediaRegistry.INSTANCE.parseMvId(mediaUri);
            String vid = mediaUri.getQueryParameter(MediaExtraKey.vid.name());
            if (vid == null) {
                vid = "";
            }
            bundle.putString(PlayStatConstants.INSTANCE.getContentType(), ContentType.mv.name());
            bundle.putString(PlayStatConstants.INSTANCE.getContentIdKey(), vid);
            bundle.putString(PlayStatConstants.INSTANCE.getContentExactIdKey(), String.valueOf(mvId.getId()));
            bundle.putString(PlayStatConstants.INSTANCE.getContentSubIdKey(), String.valueOf(mvId.getQuality().getValue()));
        }
    }

    /**
     * Does nothing, so this class records no extra statistics.
     */
    @Override
    public void collectStatistic(Uri uri, IMediaPlayManager manager, IMediaPlayer mediaPlayer, PlayExtraInfo info, Bundle bundle) {
        // Intentionally empty: nothing is collected here.
    }
}
