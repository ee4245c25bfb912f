package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate;

import static org.junit.Assert.assertEquals;

import com.tencent.blackkey.platform.TestApp;
import com.tencent.qqmusiccall.frontend.usecase.home.usecase.FetchHomeRingList;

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
public class VideoCreateViewModelTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestNetwork.start("1001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A picture video's default music that fails to load leaves the editor free to use. */
    @Test
    public void aDefaultMusicThatFailsToLoadEndsTheLoading() throws Exception {
        server.handle(FetchHomeRingList.MODULE, FetchHomeRingList.METHOD, (param, comm) -> {
            throw new StandInServer.HttpError(500);
        });
        VideoCreateViewModel vm = new VideoCreateViewModel(RuntimeEnvironment.getApplication());
        vm.getEditorMode().setValue(VideoCreateViewModel.Mode.Picture);
        vm.getBusy().observeForever(busy -> { });
        vm.loadDefaultMusic();
        for (int i = 0; i < 200 && !Boolean.FALSE.equals(vm.getLoadingInitialAudio().getValue()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Boolean.FALSE, vm.getLoadingInitialAudio().getValue());
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.FALSE, vm.getBusy().getValue());
    }
}
