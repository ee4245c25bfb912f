/*
 * Contract a host supplies to the song-info layer: the song database, an asynchronous batch lookup
 * that turns typed song ids into SongInfo records, a login-state event stream, and local songs
 * keyed by long id.
 */
package com.tencent.blackkey.backend.frameworks.songinfo;

import com.tencent.component.song.SongHandle;
import com.tencent.component.song.persistence.SongDatabase;
import com.tencent.component.song.model.SongInfo;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

public interface ISongInfoRepoConfig {
    SongDatabase getSongDatabase();

    Single<List<SongInfo>> querySong(List<SongIdType> songIds);

    Observable<?> getUserLoginStateEvent();

    Map<Long, SongHandle> getLocalSongs();
}
