package com.tencent.qqmusiccall.frontend.usecase.video.ringdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;

import com.lordaren.cyclone.builder.CycloneCurrent;
import com.lordaren.cyclone.builder.CycloneEnvironment;
import com.tencent.blackkey.backend.frameworks.network.CycloneRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import standin.server.StandInModules;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VideoRingDetailViewModelTest {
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

    private static <T> T await(MutableLiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 200 && data.getValue() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return data.getValue();
    }

    @Test
    public void pagerShowsTheServersVideosInTurn() throws Exception {
        VideoRingDetailViewModel viewModel = new VideoRingDetailViewModel(0, 0, 0);
        List<VideoRingDetailViewModel.RingDetail> window = await(viewModel.getWindowLiveData());
        assertNotNull(window);
        assertEquals("Ocean Loop", window.get(1).getTitle());
        assertEquals(105, window.get(1).getMediaId());
        assertEquals(302, window.get(2).getId());

        viewModel.skipToNext();
        window = viewModel.getWindowLiveData().getValue();
        assertEquals("City Lights", window.get(1).getTitle());
        assertEquals(301, window.get(0).getId());
    }

    @Test
    public void aListThatFailsToLoadShowsItsError() throws Exception {
        server.handle(StandInModules.VIDEO, "GetVideoList", (param, comm) -> {
            throw new StandInServer.HttpError(500);
        });
        VideoRingDetailViewModel viewModel = new VideoRingDetailViewModel(0, 0, 0);
        assertNotNull(await(viewModel.getErrorLiveData()));
        assertTrue(viewModel.getWindowLiveData().getValue() == null);
    }
}
