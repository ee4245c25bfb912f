package com.tencent.blackkey.backend.frameworks.songinfo;

import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.SongId;
import com.tencent.component.song.definition.SongType;
import com.tencent.component.song.model.SongInfo;
import com.tencent.component.song.persistence.SongDao;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's songs by key: read from the song database, fetched from the server (through the
 * config's querySong) when missing, and written back to the database.
 */
public final class SongInfoRepository implements IManager {
    private ISongInfoRepoConfig config;

    @Override
    public void onCreate(IModularContext context) {
        config = context.getConfig(ISongInfoRepoConfig.class);
    }

    @Override
    public void onDestroy(IModularContext context) {
    }

    private SongDao dao() {
        return config.getSongDatabase().songDao();
    }

    /** The song stored under key, else the song fetched from the server for the id and type the key holds. */
    public Single<SongHandle> getSong(long key) {
        return Single.defer(() -> {
            SongHandle local = dao().query(key);
            if (local != null) {
                return Single.just(local);
            }
            SongHandle known = config.getLocalSongs() == null ? null : config.getLocalSongs().get(key);
            if (known != null) {
                return Single.just(known);
            }
            return fetch(key >>> 32, SongType.of((int) ((key >> 20) & 0xFFF)));
        });
    }

    public Single<SongHandle> getSong(SongId songId) {
        return getSong(songId.getKey());
    }

    /** fetch: whether a song not stored is fetched from the server (else SongNotFoundException). */
    public Single<SongHandle> getSongById(SongId songId, boolean fetch) {
        return songOrFetch(songId.getId(), songId.getType(), fetch);
    }

    public Single<SongHandle> getSongInfo(SongId id, boolean fetch) {
        return getSongById(id, fetch);
    }

    public static Single<SongHandle> getSongInfo$default(SongInfoRepository repository, SongId id, boolean fetch, int mask, Object unused) {
        return repository.getSongById(id, (mask & 2) != 0 || fetch);
    }

    public Single<SongHandle> songById(SongId id, boolean fetch) {
        return getSongById(id, fetch);
    }

    public Single<SongHandle> song2(SongId id) {
        return getSongById(id, true);
    }

    public Single<SongHandle> songOrFetch(long id, SongType type) {
        return songOrFetch(id, type, true);
    }

    private Single<SongHandle> songOrFetch(long id, SongType type, boolean fetch) {
        return Single.defer(() -> {
            SongHandle local = dao().query(id, type);
            if (local != null) {
                return Single.just(local);
            }
            return fetch ? fetch(id, type) : Single.<SongHandle>error(new SongNotFoundException(id, type));
        });
    }

    private Single<SongHandle> fetch(long id, SongType type) {
        return config.querySong(Collections.singletonList(new SongIdType(id, type))).map(list -> {
            if (list.isEmpty()) {
                throw new SongNotFoundException(id, type);
            }
            SongHandle song = new SongHandle(list.get(0));
            dao().upsert(song);
            return song;
        });
    }

    /** Fetches the songs from the server again and stores what it answers. */
    public Single<List<SongHandle>> forceSync(List<? extends SongHandle> songs) {
        List<SongIdType> ids = new ArrayList<>(songs.size());
        for (SongHandle song : songs) {
            ids.add(new SongIdType(song.getSongId(), song.getType()));
        }
        return config.querySong(ids).map(list -> {
            List<SongHandle> synced = new ArrayList<>(list.size());
            for (SongInfo info : list) {
                synced.add(new SongHandle(info));
            }
            dao().upsertBulk(synced);
            return synced;
        });
    }

    /**
     * Stores the songs. overwrite false keeps a song already stored, and emits that one in its
     * place.
     */
    public Single<List<SongHandle>> save(List<? extends SongHandle> songs, boolean overwrite) {
        return Single.fromCallable(() -> {
            List<SongHandle> saved = new ArrayList<>(songs.size());
            List<SongHandle> toWrite = new ArrayList<>(songs.size());
            for (SongHandle song : songs) {
                SongHandle stored = overwrite ? null : dao().query(song.getKey());
                if (stored != null) {
                    saved.add(stored);
                } else {
                    toWrite.add(song);
                    saved.add(song);
                }
            }
            dao().upsertBulk(toWrite);
            return saved;
        });
    }

    public static final class SongNotFoundException extends Exception {
        public SongNotFoundException(long id, SongType type) {
            super("song not found: " + id + " " + type);
        }
    }
}
