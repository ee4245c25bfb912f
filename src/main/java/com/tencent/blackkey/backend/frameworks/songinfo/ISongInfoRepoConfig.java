package com.tencent.blackkey.backend.frameworks.songinfo;

import com.tencent.component.song.SongInfo;
import com.tencent.component.song.persistence.SongDatabase;
import com.tencent.component.song.remotesource.model.Song;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

public interface ISongInfoRepoConfig {
    SongDatabase getSongDatabase();

    /**
     * Songs are requested by id paired with type, so equal ids of different types are separate
     * keys.
     */
    Single<List<Song>> querySong(List<SongIdType> songIds);

    Observable<?> getUserLoginStateEvent();

    Map<Long, SongInfo> getLocalSongs();
}
