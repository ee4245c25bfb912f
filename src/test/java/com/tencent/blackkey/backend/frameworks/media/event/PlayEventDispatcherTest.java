package com.tencent.blackkey.backend.frameworks.media.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import androidx.room.Room;

import com.tencent.blackkey.backend.frameworks.media.strategy.ManuallyOnTrackPlayFinishStrategy;
import com.tencent.blackkey.media.dao.PlaySessionControl;
import com.tencent.blackkey.media.persistence.MediaPlayDatabase;

import dordara.paradox.data.entity.PlayListInfo;
import dordara.paradox.data.entity.PlayMediaInfo;
import dordara.paradox.data.entity.PlaySessionInfo;
import dordara.paradox.modules.media.event.PlayListIndexChangedEvent;
import dordara.paradox.modules.media.playback.PlaybackControlImpl;
import dordara.wave.AndroidMediaPlayer;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayEventDispatcherTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private PlaySessionControl session;
    private PlaybackControlImpl player;
    private PlayEventDispatcher events;

    @Before
    public void setUp() {
        MediaPlayDatabase db = Room.inMemoryDatabaseBuilder(context, MediaPlayDatabase.class).allowMainThreadQueries().build();
        session = new PlaySessionControl(db, Schedulers.trampoline());
        player = new PlaybackControlImpl(new AndroidMediaPlayer(context));
        events = new PlayEventDispatcher(session, player);
        session.addSessionListener(events.getPlaybackListener());
        player.addListener(events.getPlayerListener());
    }

    private static PlayMediaInfo ring(int n) {
        Uri uri = Uri.parse("http://127.0.0.1:9/ring/" + n + ".mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
                new ShadowMediaPlayer.MediaInfo(20000, 0));
        return new PlayMediaInfo(0, uri, false);
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void playsAListAndStepsNextAndPrevious() throws Exception {
        PlayListInfo list = new PlayListInfo(0);
        list.getMediaList().add(ring(1));
        list.getMediaList().add(ring(2));
        list.getMediaList().add(ring(3));
        session.initSession(7L, list, new PlaySessionInfo.Statistics());
        assertEquals(3, events.getPlayListContentChangedSubject().getValue().getData().size());

        player.play(session.getMediaAt(0));
        settle();
        PlayStateEvent state = events.getCurrentPlayStateSubject().getValue();
        assertEquals(MediaPlayState.playing, state.getPlayState());
        assertEquals(list.getMediaList().get(0).getUri(), state.getPlayMediaInfo().getUri());

        ManuallyOnTrackPlayFinishStrategy strategy = new ManuallyOnTrackPlayFinishStrategy();
        assertTrue(strategy.onTrackEnded(session, player, 1));
        PlayListIndexChangedEvent next = events.getPlayListEventStream().getValue();
        assertEquals(1, next.getNewIndex());
        assertTrue(next.getRequestPlay());

        assertTrue(strategy.onTrackEnded(session, player, -1));
        assertEquals(0, events.getPlayListEventStream().getValue().getNewIndex());

        player.setPlayWhenReady(false);
        assertEquals(MediaPlayState.paused, events.getCurrentPlayStateSubject().getValue().getPlayState());
    }

    @Test
    public void bufferingWithNoCurrentMediaIsPublishedWithoutAPlayState() {
        PlayStateEvent before = events.getCurrentPlayStateSubject().getValue();

        events.getPlayerListener().onBufferingChanged(true);

        assertTrue(events.getBufferingSubject().getValue());
        assertEquals(before, events.getCurrentPlayStateSubject().getValue());
    }
}
