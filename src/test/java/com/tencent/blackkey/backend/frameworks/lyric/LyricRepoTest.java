package com.tencent.blackkey.backend.frameworks.lyric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bribetro.core.LyricLine;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.AppEnv;
import com.tencent.blackkey.common.frameworks.runtime.BaseContext;
import com.tencent.blackkey.common.frameworks.runtime.ConfigMappingInitializer;
import com.tencent.blackkey.common.frameworks.runtime.IDebugger;
import com.tencent.blackkey.common.frameworks.runtime.ManagerMappingInitializer;
import com.tencent.blackkey.storage.StorageContext;
import com.tencent.blackkey.storage.StorageDir;
import com.tencent.blackkey.storage.StorageMode;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.definition.SongType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.server.StandInLyrics;
import standin.server.StandInServer;
import standin.server.TestNetwork;

@RunWith(RobolectricTestRunner.class)
public class LyricRepoTest {
    /** The lyric storage: a dir of the test's own storage. */
    public static class Config implements LyricRepoConfig {
        @Override
        public StorageDir getLyricStorage() {
            return new StorageDir(new StorageContext(RuntimeEnvironment.getApplication(), "root"), StorageMode.INNER, "lyric");
        }
    }

    public static class Configs implements ConfigMappingInitializer {
        @Override
        public void initiateMapping(Map<Class<?>, Class<?>> mapping) {
            mapping.put(LyricRepoConfig.class, Config.class);
        }
    }

    public static class Managers implements ManagerMappingInitializer {
        @Override
        public void initiateMapping(Map<Class<? extends IManager>, Class<? extends IManager>> mapping) {
        }
    }

    static class ModularContext extends BaseContext {
        ModularContext() {
            super(RuntimeEnvironment.getApplication(), new AppEnv(RuntimeEnvironment.getApplication(), 1, "r", false),
                    Collections.emptyList(), "root", Configs.class.getName(), Managers.class.getName());
        }

        @Override
        public IDebugger getDebugger() {
            return null;
        }
    }

    private StandInServer server;
    private LyricRepo repo;

    @Before
    public void setUp() throws Exception {
        server = TestNetwork.start("1001");
        repo = new ModularContext().getManager(LyricRepo.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Map<LyricType, LyricLine> load(long songId) {
        return repo.getLyric(new SongHandle(songId, SongType.NORMAL)).timeout(20, TimeUnit.SECONDS).blockingGet();
    }

    @Test
    public void aSongsLyricComesFromTheServerAsTimedLinesAndWords() {
        Map<LyricType, LyricLine> lyric = load(101);

        LyricLine normal = lyric.get(LyricType.normal);
        assertEquals(20, normal.mType);
        assertEquals(3, normal.size());
        assertEquals("Morning bell is ringing clear", normal.mItems.get(1).mText);
        assertEquals(5, normal.mItems.get(1).timings.size());
        assertEquals("晨钟清脆地响", lyric.get(LyricType.translation).mItems.get(1).mText);
    }

    @Test
    public void aLyricTheServerHasNotChangedIsTakenFromTheStoredCopy() {
        load(101);
        // The server now sends the same versions with no text: the stored texts are kept.
        server.handle(StandInLyrics.MODULE, "GetLyricInfo", (param, comm) -> {
            JsonArray lyrics = new JsonArray();
            for (int type : new int[]{2, 3, 5}) {
                JsonObject item = new JsonObject();
                item.addProperty("lyric_type", type);
                item.addProperty("timestamp", 1700000000L);
                item.add("lyric", new JsonArray());
                lyrics.add(item);
            }
            JsonObject song = new JsonObject();
            song.add("vec_lyric_rsp", lyrics);
            JsonArray songs = new JsonArray();
            songs.add(song);
            JsonObject out = new JsonObject();
            out.addProperty("ret", 0);
            out.add("vec_rsp", songs);
            return out;
        });

        Map<LyricType, LyricLine> lyric = load(101);

        assertEquals(3, lyric.get(LyricType.normal).size());
    }

    @Test
    public void aSongWithoutLyricsGivesNone() {
        assertTrue(load(999).isEmpty());
    }
}
