package com.tencent.qqmusiccall.backend.user;

import com.tencent.blackkey.backend.usecases.songswitch.SongSwitchAction;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.component.song.Song;
import com.tencent.component.song.SongHandle;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.TrimInfo;

import io.reactivex.Single;

/**
 * The user's cuts of songs: one cut is its TrimInfo (range of the song) with the song, and the
 * ring it was made into. Written from its caller (TrimItem, the cut list cell).
 */
public final class UserCutManager implements IManager {
    @Override
    public void onCreate(IModularContext context) {
    }

    @Override
    public void onDestroy(IModularContext context) {
    }

    /** Whether the cut's song can be played (before its cell plays it). */
    public Single<Boolean> playCut(SongHandle song, long cutId) {
        return Single.fromCallable(() -> SongSwitchAction.PLAY.enable(song));
    }

    public static final class CutItemResp {
        private final TrimInfo cutInfo;
        private final Song songInfo;
        private final RingInfo ringInfo;

        public CutItemResp(TrimInfo cutInfo, Song songInfo, RingInfo ringInfo) {
            this.cutInfo = cutInfo;
            this.songInfo = songInfo;
            this.ringInfo = ringInfo;
        }

        public TrimInfo getCutInfo() { return cutInfo; }
        public Song getSongInfo() { return songInfo; }
        public RingInfo getRingInfo() { return ringInfo; }
    }

    /** The ring a cut was made into. */
    public static final class RingInfo {
        private final SongHandle song;

        public RingInfo(SongHandle song) {
            this.song = song;
        }

        public SongHandle getSong() { return song; }
    }
}
