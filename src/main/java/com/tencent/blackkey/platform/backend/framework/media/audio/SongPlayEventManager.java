/*
 * Picks the song handle for a queued PlayMediaInfo and supplies the remote audio play manager to
 * the shared play-event logic. getMedia first asks the registered SongInfoResolver listeners, in
 * registration order, and uses the first one whose canResolve accepts the item. When none accepts
 * it, the song id is parsed from the item's URI and loaded through SongInfoRepository. Any failure
 * in that fallback yields a shared placeholder handle instead of an error.
 */
package com.tencent.blackkey.platform.backend.framework.media.audio;

import android.content.Context;

import io.reactivex.Single;

import com.tencent.blackkey.backend.frameworks.media.MediaPlayEventManager;
import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.backend.frameworks.media.uri.MediaRegistry;
import com.tencent.blackkey.backend.frameworks.songinfo.SongInfoRepository;
import com.tencent.blackkey.common.json.Event;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.component.song.SongId;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.definition.SongType;

import dordara.paradox.data.entity.PlayMediaInfo;

/**
 * Supplies the SongHandle for a queued PlayMediaInfo and the remote audio play manager to the shared
 * play-event logic.
 */
public final class SongPlayEventManager extends MediaPlayEventManager<SongHandle, IAudioMediaPlayManager> {

    /////////////
    // 歌曲信息准备
    //
    ////////

    private final SongHandle songInfoMissing;

    public SongPlayEventManager() {
        // One placeholder instance (id 0, LOCAL type) is built per manager and returned for every
        // failed fallback lookup.
        songInfoMissing = new SongHandle(0, SongType.LOCAL);
        songInfoMissing.withName("未知(丢失)");
    }

    public interface SongInfoResolver {

        Single<SongHandle> resolve(PlayMediaInfo playMediaInfo);

        boolean canResolve(PlayMediaInfo playMediaInfo);
    }

    /**
     * Resolvers registered here take priority over URI parsing; the first match wins.
     */
    private final Event<SongInfoResolver> songInfoResolvers = new Event<>();

    @Override
    public Single<SongHandle> getMedia(PlayMediaInfo playMediaInfo) {
        // doList returns the first resolver that accepts the item, or null when none does or the
        // list is empty.
        final SongInfoResolver resolver = songInfoResolvers.doList(resolvers -> {
            for (SongInfoResolver resolver1 : resolvers) {
                if (resolver1.canResolve(playMediaInfo)) {
                    return resolver1;
                }
            }
            return null;
        });

        if (resolver != null) {
            // Errors from a custom resolver are passed on unchanged; the placeholder fallback
            // below does not cover them.
            return resolver.resolve(playMediaInfo);
        }

        // fromCallable turns a parse exception into an error signal, so onErrorReturnItem catches
        // both parse and repository failures and this Single always emits a handle.
        return Single.<SongId>fromCallable(() -> parseSongId(playMediaInfo.getUri()))
            .flatMap(this::resolveSongInfo)
            .onErrorReturnItem(songInfoMissing);
    }

    private SongId parseSongId(android.net.Uri uri) {
        return MediaRegistry.uriParser.parseSongId(uri);
    }

    private Single<SongHandle> resolveSongInfo(SongId it) {
        return AppContext.Companion.getBaseContext()
            .getManager2(SongInfoRepository.class)
            .songById(it, true);
    }

    @Override
    public Single<IAudioMediaPlayManager> getMediaPlaManager() {
        Context context = (Context) AppContext.Companion.getBaseContext();
        return AppContext.Companion.getBaseContext()
            .getRemoteManager(IAudioMediaPlayManager.class);
    }

}
