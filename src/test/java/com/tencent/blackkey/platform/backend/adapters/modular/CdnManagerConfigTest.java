package com.tencent.blackkey.platform.backend.adapters.modular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.blackkey.backend.frameworks.cdn.CdnJsonData;
import com.tencent.blackkey.platform.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;
import standin.server.StandInServer;
import standin.server.TestNetwork;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CdnManagerConfigTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestNetwork.start("");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void cdnDispatchAnswerReachesTheCdnManager() {
        CdnJsonData data = new CdnManagerConfig().request(Schedulers.io()).timeout(20, TimeUnit.SECONDS).blockingGet();
        assertEquals(0, data.retcode);
        assertEquals(1, data.sips.size());
        assertTrue(data.sips.get(0).contains(server.address()));
        assertEquals("0", data.uin);
    }
}
