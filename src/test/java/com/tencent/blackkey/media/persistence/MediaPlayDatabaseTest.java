package com.tencent.blackkey.media.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.net.Uri;

import androidx.room.Room;

import com.tencent.blackkey.media.dao.PlaySessionControl;

import io.reactivex.schedulers.Schedulers;

import dordara.paradox.data.entity.PlayListInfo;
import dordara.paradox.data.entity.PlayMediaInfo;
import dordara.paradox.data.entity.PlaySessionInfo;
import dordara.paradox.data.store.model.LocalFileInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private MediaPlayDatabase open() {
        return Room.databaseBuilder(context, MediaPlayDatabase.class, "media_play")
                .addMigrations(MediaPlayDatabase.Companion.getMigrations())
                .allowMainThreadQueries()
                .build();
    }

    private long saveSessionOfThree() {
        PlaySessionInfo session = new PlaySessionInfo(0, new PlayListInfo(0));
        session.setRepeatMode(2);
        session.setShiftMode(1);
        session.getStatistics().setGlobalMediaPath("home/daily");
        session.getStatistics().setTopId(9);
        PlayListInfo list = session.getPlayList();
        list.setIndex(1);
        list.getMediaList().add(new PlayMediaInfo(0, Uri.parse("song://1"), false));
        PlayMediaInfo second = new PlayMediaInfo(0, Uri.parse("song://2"), true);
        second.setLocalFileInfo(new LocalFileInfo("/sdcard/2.mp3", 3));
        list.getMediaList().add(second);
        list.getMediaList().add(new PlayMediaInfo(0, Uri.parse("song://3"), false));

        MediaPlayDatabase db = open();
        long id = db.mediaPlayDao().insertPlaySession(session).getId();
        db.close();
        return id;
    }

    @Test
    public void aPlaySessionOutlivesAReopen() {
        PlayListInfo list = new PlayListInfo(0);
        list.getMediaList().add(new PlayMediaInfo(0, Uri.parse("song://1"), false));
        PlayMediaInfo second = new PlayMediaInfo(0, Uri.parse("song://2"), true);
        second.setLocalFileInfo(new LocalFileInfo("/sdcard/2.mp3", 3));
        list.getMediaList().add(second);
        list.setIndex(1);
        PlaySessionInfo.Statistics statistics = new PlaySessionInfo.Statistics();
        statistics.setGlobalMediaPath("home/daily");
        MediaPlayDatabase db = open();
        PlaySessionControl control = new PlaySessionControl(db, Schedulers.trampoline());
        control.initSession(7, list, statistics);
        control.setRepeatMode(2);
        db.close();

        db = open();
        PlaySessionControl reopened = new PlaySessionControl(db, Schedulers.trampoline());
        reopened.seek(7);
        assertEquals(2, reopened.getRepeatMode());
        assertEquals("home/daily", reopened.getStatistics().getGlobalMediaPath());
        assertEquals(2, reopened.getMediaList().size());
        assertEquals(Uri.parse("song://1"), reopened.getMediaList().get(0).getUri());
        assertEquals("/sdcard/2.mp3", reopened.getMediaAt(0).getLocalFileInfo().getLocalPath());
        assertNull(db.mediaPlayDao().getPlaySession(8, 0));
        db.close();
    }

    @Test
    public void aClearedPlaylistKeepsItsSessionAndTakesNewItems() {
        PlayListInfo list = new PlayListInfo(0);
        list.getMediaList().add(new PlayMediaInfo(0, Uri.parse("song://1"), false));
        list.getMediaList().add(new PlayMediaInfo(0, Uri.parse("song://2"), false));
        list.getMediaList().add(new PlayMediaInfo(0, Uri.parse("song://3"), false));
        list.setIndex(2);
        MediaPlayDatabase db = open();
        PlaySessionControl control = new PlaySessionControl(db, Schedulers.trampoline());
        control.initSession(7, list, new PlaySessionInfo.Statistics());
        control.clearAll();
        control.setRepeatMode(2);
        control.indexOf(2, Collections.singletonList(new PlayMediaInfo(0, Uri.parse("song://4"), false)));
        control.indexOf(2, Collections.singletonList(new PlayMediaInfo(0, Uri.parse("song://5"), false)));
        db.close();

        db = open();
        PlaySessionControl reopened = new PlaySessionControl(db, Schedulers.trampoline());
        reopened.seek(7);
        assertEquals(2, reopened.getRepeatMode());
        assertEquals(2, reopened.getMediaList().size());
        assertEquals(Uri.parse("song://4"), reopened.getMediaList().get(0).getUri());
        db.close();
    }

    @Test
    public void aPageStartsAtThePlayIndex() {
        long id = saveSessionOfThree();

        MediaPlayDatabase db = open();
        PlaySessionInfo page = db.mediaPlayDao().getPlaySession(id, 5);
        assertEquals(0, page.getPlayList().getIndex());
        assertEquals(2, page.getPlayList().size());
        assertEquals(Uri.parse("song://2"), page.getPlayList().getMediaList().get(0).getUri());
        db.close();
    }
}
