package com.tencent.blackkey.backend.frameworks.network;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.tencent.blackkey.platform.TestApp;
import com.tencent.qqmusiccommon.cgi.request.JsonRequest;
import com.tencent.qqmusiccommon.cgi.request.MusicRequests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PlatformCycloneInitiatorTest {
    @Test
    public void theAppsRequestsCarryItsManifestSettings() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            server.handle("test", "echo", (param, comm) -> comm.deepCopy());
            Network2.INSTANCE.init(RuntimeEnvironment.getApplication());
            JsonObject comm = RequestSingleKt.requestSingle(MusicRequests.create("test", "echo", new JsonRequest()).buildRequest())
                    .timeout(20, TimeUnit.SECONDS).blockingGet().getItem("test", "echo").data;
            // platform_trace_id_prefix and platform_tme_app_id of the manifest
            assertEquals(121, comm.get("ct").getAsInt());
            assertEquals("qqmusiccall", comm.get("tmeAppID").getAsString());
        } finally {
            server.stop();
        }
    }
}
