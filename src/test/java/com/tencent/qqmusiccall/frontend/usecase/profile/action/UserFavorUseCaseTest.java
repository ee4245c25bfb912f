package com.tencent.qqmusiccall.frontend.usecase.profile.action;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.tencent.blackkey.backend.frameworks.login.LoginManager;
import com.tencent.blackkey.backend.frameworks.login.persistence.LoginType;
import com.tencent.blackkey.common.utils.GsonHelper;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.blackkey.platform.TestApp;
import com.tencent.component.song.SongHandle;
import com.tencent.component.song.definition.SongType;
import com.tencent.qqmusiccall.backend.framework.user.FavoriteService;
import com.tencent.qqmusiccall.backend.ringbusiness.RingCollectHolder;
import com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.UserViewModel;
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

import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.TestObserver;
import standin.server.StandInServer;
import standin.server.TestNetwork;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class UserFavorUseCaseTest {
    private StandInServer server;

    @Before
    public void signIn() throws Exception {
        // The app reads booleans as 1 or 0 (its Gson set-up), as the stand-in sends them.
        GsonHelper.init(b -> b.registerTypeAdapter(Boolean.TYPE, new com.tencent.blackkey.backend.adapters.gson.BooleanTypeAdapter()));
        server = TestNetwork.start("");
        Tencent.setLoginUser("OPENID-1001", "ACCESS-1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.Companion.getInstance().getManager(LoginManager.class).login(activity, LoginType.QQ).blockingGet();
        // As the network manager does on a login (it is not in the build yet): the user goes in "comm".
        CommonParamPacker.getInstance().updateParam("qq", "1001");
    }

    @After
    public void signOut() {
        AppContext.Companion.getInstance().getManager(LoginManager.class).logout().blockingAwait();
        Tencent.setLoginUser(null, null);
        CommonParamPacker.getInstance().removeParam("qq");
        server.stop();
    }

    private List<Long> favourites() {
        UserFavorUseCase.UserFavorResponse response = AppContext.Companion.getInstance().getUseCaseHandler()
                .execute(new UserFavorUseCase(), new UserFavorUseCase.UserFavorRequest(FavoriteService.MediaType.AUDIO, 0, 50))
                .blockingGet();
        List<Long> ids = new ArrayList<>();
        for (RingCollectHolder holder : response.getRespGson().getRingList()) {
            ids.add(holder.getRing().id);
        }
        return ids;
    }

    @Test
    public void theUsersFavouritesAreListedAndOneIsDeleted() {
        assertEquals(java.util.Arrays.asList(101L, 103L), favourites());

        FavoriteService service = AppContext.Companion.getInstance().getManager(FavoriteService.class);
        TestObserver<FavoriteService.FavorAudioUpdateEvent> removed = service.getRemoveEvents().test();
        service.removeSong(new SongHandle(101, SongType.NORMAL)).blockingAwait();

        assertEquals(java.util.Collections.singletonList(103L), favourites());
        assertEquals(101L, removed.values().get(0).getId());
    }

    @Test
    public void aSongIsFavouritedThroughUserFavorOps() {
        UserFavorOps.Response response = AppContext.Companion.getInstance().getUseCaseHandler().execute(new UserFavorOps(),
                new UserFavorOps.Request.SongRequest(new SongHandle(102, SongType.NORMAL), UserFavorOps.Op.Add)).blockingGet();

        assertEquals(true, response.getAdded());
        assertEquals(java.util.Arrays.asList(101L, 103L, 102L), favourites());
    }

    @Test
    public void theUserPageCountsTheUsersFavourites() throws InterruptedException {
        UserViewModel viewModel = new UserViewModel(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 100 && !Integer.valueOf(2).equals(viewModel.getFavCell().getCount().getValue()); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50); // the count comes back from the stand-in server on another thread
        }

        assertEquals(true, viewModel.isLogin().getValue());
        assertEquals(Integer.valueOf(2), viewModel.getFavCell().getCount().getValue());
    }

    @Test
    public void theUserTabShowsTheTaskCenterWordingOfTheUser() {
        TaskCenterWordingUseCase.TaskCenterWordingResponse response = AppContext.Companion.getInstance().getUseCaseHandler()
                .execute(new TaskCenterWordingUseCase(), new TaskCenterWordingUseCase.TaskCenterWordingRequest()).blockingGet();
        assertEquals("120 铃铛，1 个任务待完成", response.getWording());
    }
}
