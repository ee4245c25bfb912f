package com.tencent.qqmusiccall.frontend.usecase.songlist.home;

import static org.junit.Assert.assertEquals;

import com.tencent.blackkey.frontend.frameworks.loadingcell.LoadingItemViewModel;
import com.tencent.blackkey.platform.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;
import standin.server.TestNetwork;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SongListHomeViewModelTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestNetwork.start("1001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theSongListsHomeShowsTheServersSongListsTwoARow() throws Exception {
        SongListHomeViewModel viewModel = new SongListHomeViewModel(RuntimeEnvironment.getApplication(), 0);
        viewModel.initData();
        for (int i = 0; i < 200 && (viewModel.getRootCell().getItems().isEmpty()
                || viewModel.getRootCell().getItems().get(0) instanceof LoadingItemViewModel); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, viewModel.getRootCell().getItems().size());
        SongListHomePairCell row = (SongListHomePairCell) viewModel.getRootCell().getItems().get(0);
        assertEquals("Wake Up", row.getFirst().getTitle().get());
        assertEquals(202, row.getSecond().getId());
    }
}
