package com.tencent.qqmusiccall.frontend.usecase.ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView;
import com.tencent.blackkey.platform.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import standin.server.StandInModules;
import standin.server.StandInServer;
import standin.server.TestNetwork;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class VideoRingtoneListViewModelTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestNetwork.start("1001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void settle(VideoRingtoneListViewModel viewModel) throws InterruptedException {
        for (int i = 0; i < 200 && (viewModel.getRootCell().getItems().isEmpty()
                || viewModel.getRootCell().getItems().get(0) instanceof com.tencent.blackkey.frontend.frameworks.loadingcell.LoadingItemViewModel)
                && !(viewModel.getRootCell().getLoadState().get() instanceof LoadStateView.LoadState.Empty); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The server's video list, one ring a page. */
    private void servePagesOfOne() {
        server.handle(StandInModules.VIDEO, "GetVideoList", (param, comm) -> {
            int page = param.get("page").getAsInt();
            JsonObject ring = new JsonObject();
            ring.addProperty("id", 301 + page);
            ring.addProperty("name", "Video " + page);
            ring.addProperty("picUrl", "");
            JsonObject media = new JsonObject();
            media.addProperty("trimId", 105);
            ring.add("media", media);
            JsonObject item = new JsonObject();
            item.add("videoRing", ring);
            item.add("stats", new JsonObject());
            JsonArray list = new JsonArray();
            list.add(item);
            JsonObject out = new JsonObject();
            out.add("list", list);
            out.addProperty("hasMore", page == 0);
            return out;
        });
    }

    @Test
    public void aCategorysVideoRingtonesComeInPagesOfPairs() throws Exception {
        servePagesOfOne();
        VideoRingtoneListViewModel viewModel = new VideoRingtoneListViewModel(RuntimeEnvironment.getApplication(), 5);
        viewModel.initData();
        settle(viewModel);
        assertEquals(1, viewModel.getRootCell().getItems().size());
        RingtoneVideoPairCell row = (RingtoneVideoPairCell) viewModel.getRootCell().getItems().get(0);
        assertEquals("Video 0", row.getItemOne().getTitle().get());

        AtomicReference<Boolean> eof = new AtomicReference<>();
        viewModel.loadPage(1).subscribe(eof::set);
        for (int i = 0; i < 200 && eof.get() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Boolean.TRUE, eof.get());
        assertEquals(2, viewModel.getRootCell().getItems().size());
        assertEquals("Video 1", ((RingtoneVideoPairCell) viewModel.getRootCell().getItems().get(1)).getItemOne().getTitle().get());
    }

    @Test
    public void aPageThatFailsLeavesNoLoadingCellInTheList() throws Exception {
        servePagesOfOne();
        StandInServer.ModuleHandler pages = server.handler(StandInModules.VIDEO, "GetVideoList");
        server.handle(StandInModules.VIDEO, "GetVideoList", (param, comm) -> {
            if (param.get("page").getAsInt() == 1) {
                throw new StandInServer.ModuleError(500, "page failed");
            }
            return pages.handle(param, comm);
        });
        VideoRingtoneListViewModel viewModel = new VideoRingtoneListViewModel(RuntimeEnvironment.getApplication(), 5);
        viewModel.initData();
        settle(viewModel);

        AtomicReference<Throwable> error = new AtomicReference<>();
        viewModel.loadPage(1).subscribe(eof -> { }, error::set);
        for (int i = 0; i < 200 && error.get() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("the page failed", error.get() != null);
        assertEquals(1, viewModel.getRootCell().getItems().size());
        assertTrue(viewModel.getRootCell().getItems().get(0) instanceof RingtoneVideoPairCell);
    }

    @Test
    public void anEmptyCategoryShowsTheEmptyState() throws Exception {
        server.handle(StandInModules.VIDEO, "GetVideoList", (param, comm) -> {
            JsonObject out = new JsonObject();
            out.add("list", new JsonArray());
            out.addProperty("hasMore", false);
            return out;
        });
        VideoRingtoneListViewModel viewModel = new VideoRingtoneListViewModel(RuntimeEnvironment.getApplication(), 5);
        viewModel.initData();
        settle(viewModel);
        assertTrue(viewModel.getRootCell().getLoadState().get() instanceof LoadStateView.LoadState.Empty);
    }
}
