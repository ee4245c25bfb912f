package com.tencent.qqmusiccall.frontend.usecase.songlist.usecase;

import static org.junit.Assert.assertEquals;

import com.lordaren.cyclone.builder.CycloneCurrent;
import com.lordaren.cyclone.builder.CycloneEnvironment;
import com.tencent.blackkey.backend.frameworks.network.CycloneRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FetchSongListDetailTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        CycloneRegistry.INSTANCE.init(RuntimeEnvironment.getApplication(), (context, cyclone) -> {
            cyclone.setEnv(new CycloneEnvironment(context, 1, 1, "1.0", "test", "test", true, true,
                    context.getCacheDir().getAbsolutePath(), false));
            cyclone.setCurrent(new CycloneCurrent() {
                public String uid() { return "1001"; }
                public String uin() { return "1001"; }
                public boolean forceCloseHttps() { return false; }
                public boolean useWns() { return false; }
                public boolean showCgiKey() { return false; }
                public boolean checkAppForeground() { return true; }
                public Boolean forceUseIpv6() { return null; }
            });
        });
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void songListComesWithItsRingtones() {
        FetchSongListDetail.Response response = new FetchSongListDetail()
                .execute(new FetchSongListDetail.Request(201)).timeout(20, TimeUnit.SECONDS).blockingGet();
        assertEquals("Wake Up", response.getSongListItem().getTitle());
        assertEquals(3, response.getRingCollects().size());
        assertEquals("Morning Bell", response.getRingCollects().get(0).getRing().name);
    }

    @Test(expected = RuntimeException.class)
    public void unknownSongListFails() {
        new FetchSongListDetail().execute(new FetchSongListDetail.Request(999)).timeout(20, TimeUnit.SECONDS).blockingGet();
    }
}
