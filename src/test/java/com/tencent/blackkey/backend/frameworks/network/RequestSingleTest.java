package com.tencent.blackkey.backend.frameworks.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;


import com.app.cyclone.Cyclone;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lordaren.cyclone.domain.DomainSwitchItem;
import com.tencent.qqmusiccommon.config.UrlConfig;
import com.tencent.qqmusicplayerprocess.network.CommonResponse;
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
import standin.server.TestNetwork;

@RunWith(RobolectricTestRunner.class)
public class RequestSingleTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestNetwork.start("1001");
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

    @Test
    public void failedHostRetriesOnBackupDomain() throws Exception {
        server.handle("test", "flaky", (param, comm) -> {
            throw new StandInServer.HttpError(502);
        });
        // The backup domain: the same port on another loopback address.
        StandInServer backup = new StandInServer().handle("test", "flaky", (param, comm) -> new JsonObject());
        backup.listen(java.net.InetAddress.getByName("127.0.0.2"), server.port());
        Cyclone.config.domainSwitchMap.put("127.0.0.1", new DomainSwitchItem("127.0.0.1", null, null,
                java.util.Collections.singletonMap("sz", "127.0.0.2"), null));
        try {
            assertEquals(0, request("test", "flaky", new JsonRequest(), 0).code);
        } finally {
            Cyclone.config.domainSwitchMap.remove("127.0.0.1");
            backup.stop();
        }
    }

    @Test
    public void logUploadSendsXmlAndReadsFormat5Answer() {
        // As SendLogsToRemote uploads a log file: XML content to the log CGI, answered in format 5.
        com.tencent.qqmusicplayerprocess.network.NetworkRequest2 req = new com.tencent.qqmusicplayerprocess.network.NetworkRequest2(
                new UrlConfig("https://upload.example/3gmusic/fcgi-bin/3g_log_rpt"));
        req.content = "<log>bG9n</log><case>test</case>";
        CommonResponse response = NetRequestKt.request(CycloneRegistry.INSTANCE, req).timeout(20, java.util.concurrent.TimeUnit.SECONDS).blockingGet();
        assertEquals(0, response.errorCode);
        assertEquals(0, response.getRetCode());
        assertEquals("<root><meta><ret>0</ret></meta></root>", new String(response.getData()));
        assertEquals("bG9n", server.uploadedLogs().get(0));
    }

    @Test
    public void httpDnsTableTakesTheAccessAnswersIps() throws Exception {
        com.tencent.qqmusicplayerprocess.network.dns.source.MusicCgiDns.INSTANCE.fetchToUpdate();
        com.tencent.qqmusic.module.common.net.domain.DomainRecord record = null;
        for (int i = 0; i < 100 && record == null; i++) {
            Thread.sleep(100);
            record = com.tencent.qqmusicplayerprocess.network.dns.CgiDnsManager.INSTANCE.getDomainInfoByUrl("https://u.api.example/cgi-bin/musicu.fcg");
        }
        assertEquals("127.0.0.1", record.domain);
    }
}
