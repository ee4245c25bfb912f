/*
 * Supplies audio playback with its song and its remote play manager. getMedia maps the play info's
 * URI to a song id through MediaRegistry, then loads that song from SongInfoRepository. If the
 * lookup fails, it falls back to one fixed placeholder song, which the constructor builds.
 * getMediaPlaManager asks the app context for the remote audio play manager.
 */
package com.tencent.blackkey.platform.backend.framework.media.audio;

import android.content.Context;

import com.tencent.blackkey.backend.frameworks.media.MediaPlayEventManager;
import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.backend.frameworks.media.uri.MediaRegistry;
import com.tencent.blackkey.backend.frameworks.songinfo.SongInfoRepository;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.SongId;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.definition.SongType;

import dordara.paradox.data.entity.PlayMediaInfo;

import io.reactivex.Single;

/**
 * Resolves play media info to a SongHandle through the song repository. One placeholder song is kept
 * for the lookup chain.
 */
public final class AudioMediaPlayProvider extends MediaPlayEventManager<SongHandle, IAudioMediaPlayManager> {
    /**
     * Shared placeholder handed out for every failed lookup, so all callers receive this one
     * instance instead of an error.
     */
    private final SongHandle unknownSong;

    @Override
    public Single<SongHandle> getMedia(PlayMediaInfo playMediaInfo) {
        SongId songId = MediaRegistry.INSTANCE.getSongId(playMediaInfo.getUri());
        // onErrorReturnItem turns any error from getSongById into the placeholder, so this Single
        // never fails because of a repository error.
        return AppContext.Companion.getInstance().getManager(SongInfoRepository.class).getSongById(songId, true).onErrorReturnItem(this.unknownSong);
    }

    @Override
    public Single<IAudioMediaPlayManager> getMediaPlaManager() {
        Context context = AppContext.Companion.getInstance();
        return AppContext.Companion.getInstance().getRemoteManager(IAudioMediaPlayManager.class);
    }

    /**
     * Builds the placeholder here, so it is set before getMedia can ever need it.
     */
    public AudioMediaPlayProvider() {
        SongHandle songInfo = new SongHandle(1L, SongType.LOCAL);
        songInfo.withName("\u672a\u77e5(\u4e22\u5931)");
        this.unknownSong = songInfo;
    }
}
