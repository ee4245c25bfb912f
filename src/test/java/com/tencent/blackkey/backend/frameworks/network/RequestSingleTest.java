package com.tencent.blackkey.backend.frameworks.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.lordaren.cyclone.builder.CycloneCurrent;
import com.lordaren.cyclone.builder.CycloneEnvironment;
import com.tencent.qqmusiccommon.cgi.request.JsonRequest;
import com.tencent.qqmusiccommon.cgi.request.MusicRequests;
import com.tencent.qqmusiccommon.cgi.response.ModuleRespException;
import com.tencent.qqmusiccommon.cgi.response.ModuleResponse;
import com.tencent.qqmusicplayerprocess.network.NetworkRequest2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInModules;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RequestSingleTest {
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

    private ModuleResponse.ModuleItem request(String module, String method, JsonRequest param, int timeoutMs) {
        NetworkRequest2 request = MusicRequests.create(module, method, param).buildRequest();
        if (timeoutMs > 0) {
            request.setTimeouts(timeoutMs, timeoutMs);
        }
        return RequestSingleKt.requestSingle(request).timeout(20, java.util.concurrent.TimeUnit.SECONDS).blockingGet().getItem(module, method);
    }

    @Test
    public void moduleRequestReachesServerAndParsedAnswerReachesCaller() {
        ModuleResponse.ModuleItem item = request(StandInModules.RINGTONE, "SearchRingtone",
                new JsonRequest().addString("query", "bell"), 0);
        assertEquals(0, item.code);
        JsonArray list = item.data.getAsJsonArray("list");
        assertEquals(2, list.size());
        assertEquals("Morning Bell", list.get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void serverErrorReachesErrorPath() {
        server.handle("test", "fail", (param, comm) -> {
            throw new StandInServer.HttpError(500);
        });
        try {
            request("test", "fail", new JsonRequest(), 0);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof ModuleRespException);
            assertEquals(500, ((ModuleRespException) e.getCause()).getCode().intValue());
        }
    }

    @Test
    public void timeoutReachesErrorPath() {
        server.handle("test", "slow", (param, comm) -> {
            try {
                Thread.sleep(4000);
            } catch (InterruptedException ignored) {
            }
            return new com.google.gson.JsonObject();
        });
        try {
            request("test", "slow", new JsonRequest(), 1500);
            fail();
        } catch (RuntimeException e) {
            assertEquals(1000003, ((ModuleRespException) e.getCause()).getCode().intValue());
        }
    }
}
