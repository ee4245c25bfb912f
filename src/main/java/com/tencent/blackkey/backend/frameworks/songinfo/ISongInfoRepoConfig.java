package com.tencent.blackkey.backend.frameworks.songinfo;

import com.tencent.component.song.SongInfo;
import com.tencent.component.song.persistence.SongDatabase;
import com.tencent.component.song.remotesource.model.Song;

import io.a.s;
import io.a.z;

import java.util.List;
import java.util.Map;

public interface ISongInfoRepoConfig {
    SongDatabase getSongDatabase();

    /**
     * Songs are requested by id paired with type, so equal ids of different types are separate
     * keys.
     */
    z<List<Song>> querySong(List<SongIdType> songIds);

    s<?> getUserLoginStateEvent();

    Map<Long, SongInfo> getLocalSongs();
}
