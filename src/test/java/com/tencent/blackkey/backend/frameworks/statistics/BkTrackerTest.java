package com.tencent.blackkey.backend.frameworks.statistics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lordaren.cyclone.builder.CycloneCurrent;
import com.lordaren.cyclone.builder.CycloneEnvironment;
import com.tencent.blackkey.apn.NetworkUtil;
import com.tencent.blackkey.backend.frameworks.network.CycloneRegistry;
import com.tencent.blackkey.backend.usecases.statistics.events.EventId;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.frameworks.runtime.IModularContextProvider;
import com.tencent.blackkey.common.utils.GsonHelper;
import com.tencent.blackkey.platform.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.StandInReports;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BkTrackerTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        GsonHelper.init(null);
        NetworkUtil.init(RuntimeEnvironment.getApplication());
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
    public void criticalEventIsSentToTheReportServerAtOnce() throws Exception {
        ((IModularContextProvider) RuntimeEnvironment.getApplication()).getModularContext().getTracker()
                .report(new EventId("tracker_test", true, false), true, false);
        assertTrue(received("tracker_test", 200));
    }

    @Test
    public void otherEventsWaitOnDiskForTheNextBatch() throws Exception {
        IModularContext context = ((IModularContextProvider) RuntimeEnvironment.getApplication()).getModularContext();
        context.getTracker().report(new EventId("batched_test", false, false), true, false);
        assertFalse(received("batched_test", 10));
        StatisticsManager manager = context.getManager(StatisticsManager.class);
        manager.flush();
        manager.sendNow();
        assertTrue(received("batched_test", 200));
    }

    private static boolean received(String key, int tries) throws InterruptedException {
        for (int i = 0; i < tries; i++) {
            if (StandInReports.events.stream().anyMatch(e -> key.equals(e.get("_key").getAsString()))) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }
}
