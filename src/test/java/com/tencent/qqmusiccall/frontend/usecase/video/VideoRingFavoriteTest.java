package com.tencent.qqmusiccall.frontend.usecase.video;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tencent.blackkey.backend.frameworks.login.LoginManager;
import com.tencent.blackkey.backend.frameworks.login.persistence.LoginType;
import com.tencent.blackkey.common.utils.GsonHelper;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.blackkey.platform.TestApp;
import com.tencent.qqmusiccall.backend.framework.user.FavoriteService;
import com.tencent.qqmusiccall.frontend.usecase.video.gson.VideoRingItemData;
import com.tencent.qqmusiccall.frontend.usecase.video.ringdetail.VideoRingDetailViewModel;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell;
import com.tencent.qqmusicplayerprocess.network.param.CommonParamPacker;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import io.reactivex.observers.TestObserver;
import standin.server.StandInServer;
import standin.server.TestNetwork;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class VideoRingFavoriteTest {
    private StandInServer server;

    @Before
    public void signIn() throws Exception {
        // The app reads booleans as 1 or 0 (its Gson set-up), as the stand-in sends them.
        GsonHelper.init(b -> b.registerTypeAdapter(Boolean.TYPE, new com.tencent.blackkey.backend.adapters.gson.BooleanTypeAdapter()));
        server = TestNetwork.start("");
        Tencent.setLoginUser("OPENID-1001", "ACCESS-1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.Companion.getInstance().getManager(LoginManager.class).login(activity, LoginType.QQ).blockingGet();
        CommonParamPacker.getInstance().updateParam("qq", "1001");
    }

    @After
    public void signOut() {
        AppContext.Companion.getInstance().getManager(LoginManager.class).logout().blockingAwait();
        Tencent.setLoginUser(null, null);
        CommonParamPacker.getInstance().removeParam("qq");
        server.stop();
    }

    @Test
    public void aVideoFromThePagerIsFavouritedAndListed() throws Exception {
        VideoRingItemData second = VideoRingDetailViewModel.fetchVideoRingList(0, 0, 0, 10).blockingGet().getItems().get(1);
        FavoriteService service = AppContext.Companion.getInstance().getManager(FavoriteService.class);
        TestObserver<FavoriteService.FavoriteChangedEvent> changes = service.observeChanges().test();

        VideoRingDetailViewModel pager = new VideoRingDetailViewModel.ViewModelFactory(RuntimeEnvironment.getApplication(),
                new Intent().putExtra("ARG_RING_DETAIL", new RingDetail(second)).putExtra("ARG_START_INDEX", 1)).create(VideoRingDetailViewModel.class);
        pager.init();
        VideoRingDetailItemCell cell = (VideoRingDetailItemCell) pager.getRootCell().get(1);
        cell.toggleFav(new View(RuntimeEnvironment.getApplication()));
        for (int i = 0; i < 200 && !cell.isFav().get(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        List<VideoRingItemData> favourites = service.fetchFavor(FavoriteService.MediaType.VIDEO, 0, 20).blockingGet().getItems();
        assertEquals(1, favourites.size());
        assertEquals("City Lights", favourites.get(0).getVideoRing().getName());
        assertEquals(FavoriteService.FavoriteAction.ADD, changes.values().get(0).getAction());
        assertEquals(Boolean.TRUE, service.isFavorite(302, FavoriteService.MediaType.VIDEO));
    }
}
