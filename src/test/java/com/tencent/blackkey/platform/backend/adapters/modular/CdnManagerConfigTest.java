package com.tencent.blackkey.platform.backend.adapters.modular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lordaren.cyclone.builder.CycloneCurrent;
import com.lordaren.cyclone.builder.CycloneEnvironment;
import com.tencent.blackkey.backend.frameworks.cdn.CdnJsonData;
import com.tencent.blackkey.backend.frameworks.network.CycloneRegistry;
import com.tencent.blackkey.platform.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CdnManagerConfigTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        CycloneRegistry.INSTANCE.init(RuntimeEnvironment.getApplication(), (context, cyclone) -> {
            cyclone.setEnv(new CycloneEnvironment(context, 1, 1, "1.0", "test", "test", true, true,
                    context.getCacheDir().getAbsolutePath(), false));
            cyclone.setCurrent(new CycloneCurrent() {
                public String uid() { return ""; }
                public String uin() { return ""; }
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
    public void cdnDispatchAnswerReachesTheCdnManager() {
        CdnJsonData data = new CdnManagerConfig().request(Schedulers.io()).timeout(20, TimeUnit.SECONDS).blockingGet();
        assertEquals(0, data.retcode);
        assertEquals(1, data.sips.size());
        assertTrue(data.sips.get(0).contains(server.address()));
        assertEquals("0", data.uin);
    }
}
