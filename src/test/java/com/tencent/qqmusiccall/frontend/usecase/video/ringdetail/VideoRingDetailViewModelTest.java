package com.tencent.qqmusiccall.frontend.usecase.video.ringdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcelable;

import androidx.lifecycle.MutableLiveData;

import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.StandInModules;
import standin.server.StandInServer;
import standin.server.TestNetwork;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class VideoRingDetailViewModelTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestNetwork.start("1001");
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

    /** The pager as VideoRingActivity makes it from its intent. */
    private static VideoRingDetailViewModel open(Intent intent) {
        VideoRingDetailViewModel viewModel = new VideoRingDetailViewModel.ViewModelFactory(RuntimeEnvironment.getApplication(), intent)
                .create(VideoRingDetailViewModel.class);
        viewModel.init();
        return viewModel;
    }

    private static RingDetail ring(int index) {
        return new RingDetail(VideoRingDetailViewModel.fetchVideoRingList(0, 0, index, 1).blockingGet().getItems().get(0));
    }

    @Test
    public void pagerStartsAtTheTappedRingAndFetchesTheNextInTurn() throws Exception {
        VideoRingDetailViewModel viewModel = open(new Intent().putExtra("ARG_RING_DETAIL", ring(0)).putExtra("ARG_CATEGORY", 0).putExtra("ARG_START_INDEX", 0));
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
    public void aSearchsRingsPlayFromTheTappedOne() {
        ArrayList<Parcelable> found = new ArrayList<>(Arrays.asList(ring(0), ring(1)));
        VideoRingDetailViewModel viewModel = open(new Intent().putExtra("ARG_BUSINESS_TYPE", "Search").putParcelableArrayListExtra("ARG_ITEMS_FROM_ZERO", found)
                .putExtra("ARG_START_INDEX", 1).putExtra("ARG_START_PAGE", 0).putExtra("ARG_PAGE_SIZE", 20));
        VideoRingDetailItemCell focused = (VideoRingDetailItemCell) viewModel.getRootCell().get(1);
        assertEquals("City Lights", focused.getRingDetail().get().getTitle());
        assertEquals(VideoRingDetailItemCell.State.FOCUSED, focused.getState().get());
        assertEquals("Ocean Loop", ((VideoRingDetailItemCell) viewModel.getRootCell().get(0)).getRingDetail().get().getTitle());
    }

    @Test
    public void aNextRingThatFailsToLoadKeepsThePagerAtTheTappedOne() throws Exception {
        RingDetail tapped = ring(0);
        server.handle(StandInModules.VIDEO, "GetVideoList", (param, comm) -> {
            throw new StandInServer.HttpError(500);
        });
        VideoRingDetailViewModel viewModel = open(new Intent().putExtra("ARG_RING_DETAIL", tapped));
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        viewModel.skipToNext();
        VideoRingDetailItemCell focused = (VideoRingDetailItemCell) viewModel.getRootCell().get(1);
        assertEquals("Ocean Loop", focused.getRingDetail().get().getTitle());
        assertSame(null, viewModel.getCellUpdateEvent().getValue());
    }

    @Test
    public void aNextPageThatFailsToLoadIsRetriedFromItsErrorState() throws Exception {
        RingDetail tapped = ring(0);
        StandInServer.ModuleHandler list = server.handler(StandInModules.VIDEO, "GetVideoList");
        server.handle(StandInModules.VIDEO, "GetVideoList", (param, comm) -> {
            throw new StandInServer.HttpError(500);
        });
        VideoRingDetailViewModel viewModel = open(new Intent().putExtra("ARG_RING_DETAIL", tapped).putExtra("ARG_CATEGORY", 0).putExtra("ARG_START_INDEX", 0));
        for (int i = 0; i < 200 && !(viewModel.getInitialLoadingState().getValue() instanceof LoadStateView.LoadState.Error); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        LoadStateView.LoadState state = viewModel.getInitialLoadingState().getValue();
        assertTrue(String.valueOf(state), state instanceof LoadStateView.LoadState.Error);

        server.handle(StandInModules.VIDEO, "GetVideoList", list);
        ((LoadStateView.LoadState.Error) state).retry.invoke();
        List<RingDetail> window = await(viewModel.getCellUpdateEvent());
        assertNotNull(window);
        assertEquals("Ocean Loop", window.get(1).getTitle());
        assertEquals("City Lights", window.get(2).getTitle());
    }
}
