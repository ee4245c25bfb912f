package com.tencent.blackkey.backend.frameworks.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.blackkey.apn.NetworkUtil;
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
import standin.server.TestNetwork;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BkTrackerTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        GsonHelper.init(null);
        NetworkUtil.init(RuntimeEnvironment.getApplication());
        server = TestNetwork.start("1001");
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
        for (int i = 0; i < 10; i++) {
            Thread.sleep(200);
            manager.sendNow();
        }
        Thread.sleep(1000);
        assertEquals(1, StandInReports.events.stream().filter(e -> "batched_test".equals(e.get("_key").getAsString())).count());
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
