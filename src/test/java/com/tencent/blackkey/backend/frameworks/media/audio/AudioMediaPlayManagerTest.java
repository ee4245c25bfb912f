package com.tencent.blackkey.backend.frameworks.media.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import androidx.room.Room;

import com.tencent.blackkey.backend.frameworks.media.IBaseMediaPlayManagerConfig;
import com.tencent.blackkey.backend.frameworks.media.MediaPersistenceModule;
import com.tencent.blackkey.backend.frameworks.media.PlayProgressControlRequest;
import com.tencent.blackkey.backend.frameworks.media.PlaybackControlRequest;
import com.tencent.blackkey.backend.frameworks.media.StartPlayRequest;
import com.tencent.blackkey.backend.frameworks.media.event.MediaPlayState;
import com.tencent.blackkey.backend.frameworks.media.event.PlayEventDispatcher;
import com.tencent.blackkey.backend.frameworks.media.strategy.AutoTrackPlayFinishStrategy;
import com.tencent.blackkey.backend.frameworks.media.strategy.ManuallyOnTrackPlayFinishStrategy;
import com.tencent.blackkey.backend.frameworks.media.uri.MediaRegistry;
import com.tencent.blackkey.backend.frameworks.source.QQMusicMediaSource;
import com.tencent.blackkey.backend.frameworks.source.SourceProviderRegistry;
import com.tencent.blackkey.backend.frameworks.statistics.path.PlayExtraInfo;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.media.persistence.MediaPlayDatabase;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.definition.SongType;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import dordara.paradox.data.entity.PlayMediaInfo;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioMediaPlayManagerTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @SuppressWarnings("unchecked")
    private <T> T proxy(Class<T> type, java.util.function.Function<String, Object> answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> answer.apply(m.getName()));
    }

    private AudioMediaPlayManager manager() {
        MediaPlayDatabase db = Room.inMemoryDatabaseBuilder(app, MediaPlayDatabase.class).allowMainThreadQueries().build();
        MediaPersistenceModule persistence = proxy(MediaPersistenceModule.class, name ->
                name.equals("getMediaPlayDatabase") ? db : name.equals("getMediaSessionScheduler") ? Schedulers.trampoline() : name.equals("getDefaultPlaySessionId") ? (Object) 1L : null);
        IBaseMediaPlayManagerConfig config = proxy(IBaseMediaPlayManagerConfig.class, name ->
                name.equals("getManuallyOnTrackPlayFinishStrategy") ? new ManuallyOnTrackPlayFinishStrategy() : new AutoTrackPlayFinishStrategy());
        IModularContext context = (IModularContext) Proxy.newProxyInstance(IModularContext.class.getClassLoader(), new Class[]{IModularContext.class},
                (p, m, a) -> m.getName().equals("getRootContext") ? app : m.getName().equals("getConfig") ? (a[0] == MediaPersistenceModule.class ? persistence : config) : null);
        AudioMediaPlayManager manager = new AudioMediaPlayManager();
        manager.onCreate(context);
        return manager;
    }

    private static PlayMediaInfo ring(String name, boolean broken) {
        Uri uri = Uri.parse("http://127.0.0.1:9/media/" + name + ".wav");
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(20000, 0);
        if (broken) {
            info.scheduleErrorAtOffset(1000, 1, -1004);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri), info);
        return new PlayMediaInfo(0, uri, false);
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void aRingtonePlaysPausesSeeksAndStops() throws Exception {
        AudioMediaPlayManager manager = manager();
        PlayEventDispatcher events = (PlayEventDispatcher) manager.getEventDispatcher();
        manager.mediaRequest(new StartPlayRequest(1L, Arrays.asList(ring("r1", false), ring("r2", false)), 2, 1, 3, true, 0, new PlayExtraInfo(), null));
        settle();
        assertTrue(manager.isPlayingState());
        assertEquals(MediaPlayState.playing, events.getCurrentPlayStateSubject().getValue().getPlayState());
        assertTrue(events.getPlayingStateSubject().getValue().getPlaying());
        assertEquals(20000L, manager.getMediaDuration());

        manager.mediaRequest(new PlaybackControlRequest(2));
        assertFalse(manager.isPlayingState());
        assertEquals(MediaPlayState.paused, events.getCurrentPlayStateSubject().getValue().getPlayState());

        manager.mediaRequest(new PlayProgressControlRequest(5000, false));
        settle();
        assertEquals(5000L, manager.getCurrentProgress());

        manager.mediaRequest(new PlaybackControlRequest(6));
        settle();
        assertEquals(1, events.getPlayListEventStream().getValue().getNewIndex());

        manager.mediaRequest(new PlaybackControlRequest(4));
        assertEquals(MediaPlayState.idle, events.getCurrentPlayStateSubject().getValue().getPlayState());
    }

    @Test
    public void aBrokenUrlReachesThePlayError() throws Exception {
        AudioMediaPlayManager manager = manager();
        PlayEventDispatcher events = (PlayEventDispatcher) manager.getEventDispatcher();
        manager.mediaRequest(new StartPlayRequest(1L, Arrays.asList(ring("broken", true)), 2, 1, 3, true, 0, new PlayExtraInfo(), null));
        settle();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        settle();
        assertNotNull(events.getPlayErrorSubject().getValue());
        assertFalse(manager.isPlayingState());
    }

    private static PlayMediaInfo song(long id, SongType type, String url) {
        SongHandle song = new SongHandle(id, type);
        song.getSong().setSosoUrl(url);
        return new PlayMediaInfo(0, MediaRegistry.INSTANCE.createUri(song), false);
    }

    @Test
    public void aSongPlaysFromTheUrlOfItsSource() throws Exception {
        SourceProviderRegistry.register("QQMusicSource", () -> new QQMusicMediaSource(app));
        String url = "http://127.0.0.1:9/media/ring7.wav";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(15000, 0));
        AudioMediaPlayManager manager = manager();
        PlayEventDispatcher events = (PlayEventDispatcher) manager.getEventDispatcher();
        PlayMediaInfo ring = song(7L, SongType.RING, url);
        manager.mediaRequest(new StartPlayRequest(1L, Arrays.asList(ring), 2, 1, 3, true, 0, new PlayExtraInfo(), null));
        settle();
        assertTrue(manager.isPlayingState());
        assertEquals(15000L, manager.getMediaDuration());
        assertEquals(ring.getUri(), events.getCurrentPlayStateSubject().getValue().getPlayMediaInfo().getUri());
    }

    @Test
    public void aSongWithNoSourceReachesThePlayError() throws Exception {
        SourceProviderRegistry.register("QQMusicSource", () -> new QQMusicMediaSource(app));
        AudioMediaPlayManager manager = manager();
        PlayEventDispatcher events = (PlayEventDispatcher) manager.getEventDispatcher();
        manager.mediaRequest(new StartPlayRequest(1L, Arrays.asList(song(8L, SongType.LOCAL, "")), 2, 1, 3, true, 0, new PlayExtraInfo(), null));
        settle();
        assertNotNull(events.getPlayErrorSubject().getValue());
        assertFalse(manager.isPlayingState());
    }
}
