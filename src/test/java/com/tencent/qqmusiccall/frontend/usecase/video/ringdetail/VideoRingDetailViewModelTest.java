package com.tencent.qqmusiccall.frontend.usecase.video.ringdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import androidx.lifecycle.MutableLiveData;

import com.lordaren.cyclone.builder.CycloneCurrent;
import com.lordaren.cyclone.builder.CycloneEnvironment;
import com.tencent.blackkey.backend.frameworks.network.CycloneRegistry;
import com.tencent.blackkey.platform.TestApp;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import standin.server.StandInModules;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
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

    private static VideoRingDetailViewModel open(int startIndex) {
        RingDetail tapped = new RingDetail(VideoRingDetailViewModel.fetchVideoRingList(0, 0, startIndex, 1).blockingGet().getItems().get(0));
        VideoRingDetailViewModel viewModel = new VideoRingDetailViewModel(RuntimeEnvironment.getApplication(), tapped, 0, 0, startIndex);
        viewModel.init();
        return viewModel;
    }

    @Test
    public void pagerStartsAtTheTappedRingAndFetchesTheNextInTurn() throws Exception {
        VideoRingDetailViewModel viewModel = open(0);
        List<RingDetail> window = await(viewModel.getCellUpdateEvent());
        assertNotNull(window);
        assertEquals("Ocean Loop", window.get(1).getTitle());
        assertEquals(105, window.get(1).getMediaId());
        assertEquals(302, window.get(2).getId());
        VideoRingDetailItemCell focused = (VideoRingDetailItemCell) viewModel.getRootCell().get(1);
        assertEquals(VideoRingDetailItemCell.State.FOCUSED, focused.getState().get());

        viewModel.skipToNext();
        window = viewModel.getCellUpdateEvent().getValue();
        assertEquals("City Lights", window.get(1).getTitle());
        assertEquals(301, window.get(0).getId());
    }

    @Test
    public void aNextRingThatFailsToLoadKeepsThePagerAtTheTappedOne() throws Exception {
        RingDetail tapped = new RingDetail(VideoRingDetailViewModel.fetchVideoRingList(0, 0, 0, 1).blockingGet().getItems().get(0));
        server.handle(StandInModules.VIDEO, "GetVideoList", (param, comm) -> {
            throw new StandInServer.HttpError(500);
        });
        VideoRingDetailViewModel viewModel = new VideoRingDetailViewModel(RuntimeEnvironment.getApplication(), tapped, 0, 0, 0);
        viewModel.init();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        viewModel.skipToNext();
        VideoRingDetailItemCell focused = (VideoRingDetailItemCell) viewModel.getRootCell().get(1);
        assertEquals("Ocean Loop", focused.getRingDetail().get().getTitle());
        assertSame(null, viewModel.getCellUpdateEvent().getValue());
    }
}
