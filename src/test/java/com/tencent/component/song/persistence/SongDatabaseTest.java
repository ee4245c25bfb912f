package com.tencent.component.song.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.room.Room;

import com.tencent.component.song.Song;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.definition.Singer;
import com.tencent.component.song.definition.SongType;

import dordara.paradox.data.store.model.LocalFileInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SongDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    // Built as AppContext builds it: file "song", with the database's migrations.
    private SongDatabase open() {
        return Room.databaseBuilder(context, SongDatabase.class, "song")
                .fallbackToDestructiveMigration()
                .addMigrations(SongDatabase.getMigrations())
                .allowMainThreadQueries()
                .build();
    }

    @Test
    public void aSongIsSavedAndReadBack() {
        long key = SongHandle.computeKey(1001, SongType.RING);
        Song song = new Song(key, 1001, SongType.RING);
        song.setName("Morning");
        song.setDuration(215000);
        Singer singer = new Singer();
        singer.setName("Ann");
        song.setSingers(Collections.singletonList(singer));
        song.getFile().size128mp3 = 4096;
        song.setFilePath(new LocalFileInfo("/sdcard/morning.mp3", 2));
        SongDatabase db = open();
        db.songDao().upsert(new SongHandle(song));
        song.setName("Morning (edit)");
        db.songDao().upsert(new SongHandle(song));
        db.close();

        db = open();
        Song stored = db.songDao().queryByIdAndType(1001, SongType.RING);
        assertEquals("Morning (edit)", stored.getName());
        assertEquals(key, stored.getKey());
        assertEquals(215000, stored.getDuration());
        assertEquals("Ann", stored.firstSinger().getName());
        assertEquals(4096, stored.getFile().size128mp3);
        assertEquals("/sdcard/morning.mp3", stored.getFilePath().getLocalPath());
        assertNull(db.songDao().queryById(key + 1));
        db.close();
    }
}
