package com.tencent.blackkey.backend.frameworks.downloadservice;

import com.sun.net.httpserver.HttpServer;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.AppEnv;
import com.tencent.blackkey.common.frameworks.runtime.BaseContext;
import com.tencent.blackkey.common.frameworks.runtime.ConfigMappingInitializer;
import com.tencent.blackkey.common.frameworks.runtime.IDebugger;
import com.tencent.blackkey.common.frameworks.runtime.ManagerMappingInitializer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Downloads a ringtone file from a loopback server of the test's own (with Range support) through
 * the app's DownloadService, created by the runtime as the app gets its managers.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    public static class Configs implements ConfigMappingInitializer {
        @Override
        public void initiateMapping(Map<Class<?>, Class<?>> mapping) {
        }
    }

    public static class Managers implements ManagerMappingInitializer {
        @Override
        public void initiateMapping(Map<Class<? extends IManager>, Class<? extends IManager>> mapping) {
        }
    }

    static class Context extends BaseContext {
        Context() {
            super(RuntimeEnvironment.getApplication(), new AppEnv(RuntimeEnvironment.getApplication(), 1, "r", false),
                    Collections.emptyList(), "root", Configs.class.getName(), Managers.class.getName());
        }

        @Override
        public IDebugger getDebugger() {
            return null;
        }
    }

    private final byte[] ring = new byte[200 * 1024];
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private final AtomicBoolean cutFirst = new AtomicBoolean();
    private HttpServer server;
    private DownloadService service;
    private File target;

    @Before
    public void setUp() throws Exception {
        new Random(7).nextBytes(ring);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ring/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            if (!exchange.getRequestURI().getPath().equals("/ring/r1.mp3")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            int from = range == null ? 0 : Integer.parseInt(range.substring(6, range.indexOf('-')));
            if (range != null) {
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (ring.length - 1) + "/" + ring.length);
            }
            OutputStream os = exchange.getResponseBody();
            if (cutFirst.getAndSet(false)) {
                // The connection drops midway: half the body is sent, then the exchange fails.
                exchange.sendResponseHeaders(200, 0);
                os.write(ring, from, ring.length / 2);
                os.flush();
                throw new java.io.IOException("cut");
            }
            exchange.sendResponseHeaders(range == null ? 200 : 206, ring.length - from);
            os.write(ring, from, ring.length - from);
            os.close();
        });
        server.start();
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getCacheDir(), 100000, 100000, 100000);
        ShadowStatFs.registerStats(files, 100000, 100000, 100000);
        target = new File(files, "ringtones/r1.mp3");
        service = new Context().getManager(DownloadService.class);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/ring/" + name;
    }

    @Test
    public void ringtoneDownloadsIntoStorageWithProgress() throws Exception {
        final List<Integer> progress = new CopyOnWriteArrayList<>();
        DownloadService.DownloadInfo info = service.download(url("r1.mp3"), target.getAbsolutePath(), new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer percent) {
                progress.add(percent);
                return Unit.INSTANCE;
            }
        }).timeout(20, TimeUnit.SECONDS).blockingGet();

        assertEquals(target.getAbsolutePath(), info.path);
        assertArrayEquals(ring, Files.readAllBytes(target.toPath()));
        assertFalse(progress.isEmpty());
        assertEquals(100, (int) progress.get(progress.size() - 1));
    }

    @Test
    public void downloadCutMidwayResumesByRange() throws Exception {
        cutFirst.set(true);
        service.download(url("r1.mp3"), target.getAbsolutePath(), null).timeout(20, TimeUnit.SECONDS).blockingGet();

        assertArrayEquals(ring, Files.readAllBytes(target.toPath()));
        assertEquals("null", ranges.get(0));
        // The second request asks for the rest from what the first left on disk.
        String resumed = ranges.get(ranges.size() - 1);
        assertTrue(resumed, resumed.matches("bytes=[1-9]\\d*-"));
    }

    @Test
    public void missingFileReachesTheErrorPath() {
        try {
            service.download(url("none.mp3"), target.getAbsolutePath(), null).timeout(20, TimeUnit.SECONDS).blockingGet();
            fail();
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof DownloadServiceException);
            assertEquals("-14", e.getCause().getMessage());
        }
        assertFalse(target.exists());
    }
}
