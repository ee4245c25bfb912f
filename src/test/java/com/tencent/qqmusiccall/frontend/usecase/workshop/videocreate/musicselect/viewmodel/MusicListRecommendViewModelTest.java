package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.platform.TestApp;
import com.tencent.qqmusiccall.App;

import java.util.List;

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

/** The video's music list: search, the video's own sound and the server's ringtones; a tap picks one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MusicListRecommendViewModelTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestNetwork.start("1001");
        // The view model reaches the platform through App.get(): an App over the test's application.
        TestApp.installApp();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        TestApp.uninstallApp();
    }

    @Test
    public void listsTheServersRingtonesAfterSearchAndTheVideosSoundAndPicksTheTappedOne() throws Exception {
        MusicListRecommendViewModel vm = new MusicListRecommendViewModel("/sdcard/DCIM/beach.mp4", null);
        vm.initData();
        List<ICell> items = vm.getRootCell().getItems();
        for (int i = 0; i < 200 && items.size() < 3; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(items.get(0) instanceof MusicListSearchItemCell);
        assertEquals("/sdcard/DCIM/beach.mp4", ((MusicListOriginSoundItemCell) items.get(1)).getSoundCoverUrl());
        MusicListMusicItemCell ring = (MusicListMusicItemCell) items.get(2);
        assertEquals("Morning Bell", ring.getTitle().toString());

        View view = new View(RuntimeEnvironment.getApplication());
        vm.getRootCell().onOperation(view, 99, ring);
        assertEquals(ring.getSongInfo(), vm.getSelectedMusic().getValue().getSongInfo());
        vm.getRootCell().onOperation(view, 99, items.get(1));
        assertNull(vm.getSelectedMusic().getValue());
    }
}
