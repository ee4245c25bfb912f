package com.tencent.blackkey.backend.frameworks.songinfo;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;

import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.component.song.Song;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.SongId;
import com.tencent.component.song.definition.SongType;
import com.tencent.component.song.persistence.SongDatabase;

import io.reactivex.Single;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SongInfoRepositoryTest {
    private SongInfoRepository open(SongDatabase db) {
        ISongInfoRepoConfig config = (ISongInfoRepoConfig) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{ISongInfoRepoConfig.class},
                (p, m, a) -> m.getName().equals("getSongDatabase") ? db : m.getName().equals("querySong") ? Single.just(Collections.emptyList()) : null);
        IModularContext context = (IModularContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IModularContext.class},
                (p, m, a) -> m.getName().equals("getConfig") ? config : null);
        SongInfoRepository repository = new SongInfoRepository();
        repository.onCreate(context);
        return repository;
    }

    @Test
    public void aSavedSongIsGotBackById() {
        SongDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SongDatabase.class).allowMainThreadQueries().build();
        SongInfoRepository repository = open(db);
        Song song = new Song(SongHandle.computeKey(1001, SongType.NORMAL), 1001, SongType.NORMAL);
        song.setName("Morning");
        repository.save(Collections.singletonList(new SongHandle(song)), true).blockingGet();

        assertEquals("Morning", repository.getSongById(new SongId(song.getKey(), 1001, SongType.NORMAL), true).blockingGet().getSong().getName());
        assertEquals("Morning", repository.getSong(song.getKey()).blockingGet().getSong().getName());
        repository.getSongById(new SongId(SongHandle.computeKey(1002, SongType.NORMAL), 1002, SongType.NORMAL), true).test().assertError(SongInfoRepository.SongNotFoundException.class);
        db.close();
    }
}
