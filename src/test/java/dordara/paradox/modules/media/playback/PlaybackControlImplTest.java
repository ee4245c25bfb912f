package dordara.paradox.modules.media.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import dordara.paradox.data.entity.PlayMediaInfo;
import dordara.wave.AndroidMediaPlayer;
import dordara.wave.MediaPlayerListener;
import dordara.wave.PlaybackException;

@RunWith(RobolectricTestRunner.class)
public class PlaybackControlImplTest {
    private static final Uri RING = Uri.parse("http://127.0.0.1:9/ring/1.mp3");

    private final List<String> events = new ArrayList<>();
    private PlaybackControlImpl control;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(30000, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, RING), info);
        control = new PlaybackControlImpl(new AndroidMediaPlayer(context));
        control.addListener(new MediaPlayerListener() {
            @Override public void onExtras(Bundle extras) {}
            @Override public void onReset() {}
            @Override public void onError(PlaybackException error) { events.add("error"); }
            @Override public void onSeekCompleted(long position) { events.add("seek " + position); }
            @Override public void onBufferingChanged(boolean buffering) {}
            @Override public void onLoadingChanged(boolean loading) {}
            @Override public void onProgress(long playTime, long playDuration) {}
            @Override public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                events.add(playWhenReady + " " + playbackState);
            }
        });
    }

    // Runs the main looper (MediaPlayer's callbacks) and then waits for the player's own thread.
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void playsPausesSeeksAndStops() throws Exception {
        control.play(PlayMediaInfo.Companion.fromUri(RING, null));
        settle();
        assertEquals(1, control.getPlaybackState());
        assertTrue(control.getPlayWhenReady());
        assertEquals(30000L, control.getPlayDuration());
        assertNotNull(control.getCurrentPlayMedia());

        control.setPlayWhenReady(false);
        assertTrue(events.contains("false 1"));

        control.seekTo(12000L);
        settle();
        assertEquals(12000L, control.getCurrentPosition());
        assertTrue(events.contains("seek 12000"));

        control.stop();
        assertEquals(0, control.getPlaybackState());
        assertFalse(control.getPlayWhenReady());
    }

    @Test
    public void brokenSourceReachesTheErrorListener() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Uri broken = Uri.parse("http://127.0.0.1:9/ring/broken.mp3");
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(30000, 0);
        info.scheduleErrorAtOffset(1000, 1, -1004);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, broken), info);
        control.play(PlayMediaInfo.Companion.fromUri(broken, null));
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        settle();
        assertTrue(events.toString(), events.contains("error"));
        assertEquals(0, control.getPlaybackState());
    }
}
