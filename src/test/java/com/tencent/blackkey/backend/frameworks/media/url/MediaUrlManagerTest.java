package com.tencent.blackkey.backend.frameworks.media.url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.tencent.blackkey.apn.NetworkUtil;
import com.tencent.blackkey.backend.frameworks.audio.QQMusicStreamingExtraArgs;
import com.tencent.blackkey.backend.frameworks.streaming.audio.url.FetchException;
import com.tencent.blackkey.backend.frameworks.streaming.audio.url.FetchExtraParam;
import com.tencent.blackkey.common.utils.GsonHelper;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.blackkey.platform.TestApp;
import com.tencent.component.song.SongQualityUtil;
import com.tencent.component.song.definition.SongQuality;
import com.tencent.component.song.definition.SongType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import standin.server.StandInServer;
import standin.server.TestNetwork;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MediaUrlManagerTest {
    private StandInServer server;
    private final MediaUrlManager manager = new MediaUrlManager();

    @Before
    public void setUp() throws Exception {
        GsonHelper.init(null);
        NetworkUtil.init(RuntimeEnvironment.getApplication());
        server = TestNetwork.start("");
        manager.onCreate(AppContext.Companion.getInstance());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static QQMusicStreamingExtraArgs song(String mid) {
        Map<String, String> query = new HashMap<>();
        query.put("mid", mid);
        return new QQMusicStreamingExtraArgs(SongType.NORMAL, SongQuality.NORMAL, query, SongQualityUtil.QualityType.Play);
    }

    @Test
    public void aSongsUrlComesFromTheServersSongUrlModule() throws Exception {
        String url = manager.fetch(song("M001"), new FetchExtraParam(), false).getUrlByNet();
        // The file's path under the CDN host, which the players put in front of it.
        assertTrue(url, url.startsWith("media/M001.wav?vkey="));
        try (InputStream in = new URL("http://" + server.address() + "/" + url).openStream()) {
            byte[] head = new byte[4];
            assertEquals(4, in.read(head));
            assertEquals("RIFF", new String(head, "US-ASCII"));
        }
        // A second fetch of the same file is answered from the cache, with the same url.
        assertEquals(url, manager.fetch(song("M001"), new FetchExtraParam(), false).getUrlByNet());
        assertEquals("M001", Uri.parse(url).getLastPathSegment().replace(".wav", ""));
    }

    @Test(expected = FetchException.class)
    public void aSongWithoutAFileNameIsAFetchError() throws Exception {
        manager.fetch(new QQMusicStreamingExtraArgs(SongType.LOCAL, SongQuality.NORMAL, new HashMap<>(), SongQualityUtil.QualityType.Play),
                new FetchExtraParam(), false);
    }
}
