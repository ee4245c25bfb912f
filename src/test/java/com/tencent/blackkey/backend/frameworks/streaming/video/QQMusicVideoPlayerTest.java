package com.tencent.blackkey.backend.frameworks.streaming.video;

import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.Surface;

import com.tencent.blackkey.backend.frameworks.media.video.QQVideoStreamingExtraArgs;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class QQMusicVideoPlayerTest {
    @Test
    public void aLoopSetBeforePlayingLoopsTheVideo() throws Exception {
        QQMusicVideoPlayer player = new QQMusicVideoPlayer(RuntimeEnvironment.getApplication(),
                () -> new Surface(new SurfaceTexture(0)), new IVideoSchema() {
                    @Override
                    public QQVideoStreamingExtraArgs createVideoStreamingArgs(IModularContext context, Uri uri) {
                        return null;
                    }

                    @Override
                    public String getSchema() {
                        return "bkvideo";
                    }

                    @Override
                    public long getMediaKey(Uri uri) {
                        return 0;
                    }
                });
        player.setLoop(true);
        player.play(Uri.fromFile(new File("ring.mp4")));
        Field field = QQMusicVideoPlayer.class.getDeclaredField("player");
        field.setAccessible(true);
        assertTrue(((IjkMediaPlayer) field.get(player)).isLooping());
    }
}
