package com.tencent.blackkey.backend.frameworks.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import androidx.room.Room;

import com.tencent.blackkey.backend.frameworks.login.persistence.LoginType;
import com.tencent.blackkey.backend.frameworks.login.persistence.User;
import com.tencent.blackkey.backend.frameworks.login.persistence.UserDatabase;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.AppEnv;
import com.tencent.blackkey.common.frameworks.runtime.BaseContext;
import com.tencent.blackkey.common.frameworks.runtime.ConfigMappingInitializer;
import com.tencent.blackkey.common.frameworks.runtime.IDebugger;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.frameworks.runtime.ManagerMappingInitializer;
import com.tencent.blackkey.common.utils.GsonHelper;
import com.tencent.tauth.Tencent;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.tencent.blackkey.common.frameworks.runtime.IModularContextProvider;
import com.tencent.mm.WeChatApp;
import com.tencent.qqmusiccall.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;
import standin.server.TestNetwork;

import java.util.Collections;
import java.util.Map;

import io.reactivex.observers.TestObserver;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {
    /** The user config as the platform's, on an in-memory user database. */
    public static class InMemoryUserConfig extends PlatformUserManagerConfig {
        @Override
        public UserDatabase createUserDatabase(IModularContext context) {
            return Room.inMemoryDatabaseBuilder(context.getRootContext(), UserDatabase.class).build();
        }
    }

    public static class Configs implements ConfigMappingInitializer {
        @Override
        public void initiateMapping(Map<Class<?>, Class<?>> mapping) {
            mapping.put(IUserManagerConfig.class, InMemoryUserConfig.class);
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

    /** The application as the app's is: the provider of the modular context its activities look up. */
    public static class App extends Application implements IModularContextProvider {
        private IModularContext context;

        @Override
        public IModularContext getModularContext() {
            if (context == null) {
                context = new Context();
            }
            return context;
        }
    }

    private final LoginManager manager = new Context().getManager(LoginManager.class);
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        GsonHelper.init(null);
        server = TestNetwork.start("");
    }

    @After
    public void noUser() {
        server.stop();
        Tencent.setLoginUser(null, null);
        WeChatApp.setLoginCode(null);
    }

    @Test
    public void loginWithoutAUserEndsCancelled() {
        assertSame(LoginManager.LoginResult.CANCEL, manager.login(activity, LoginType.QQ).blockingGet());
        assertFalse(manager.isLoggedIn());
        assertEquals(LoginState.NULL, manager.observeLoginState().blockingFirst());
    }

    @Test
    public void loginStoresTheUserAndLogoutClearsIt() {
        Tencent.setLoginUser("OPENID-1001", "ACCESS-1");
        assertSame(LoginManager.LoginResult.OK, manager.login(activity, LoginType.QQ).blockingGet());
        User user = manager.getUser();
        assertEquals("1001", user.getUin());
        assertEquals("Alice", user.getName());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(LoginState.LOGIN, manager.observeLoginState().blockingFirst());

        manager.recover();
        assertEquals("Q_H_L_ACCESS-1", manager.getUser().getMusicKey());

        manager.logout().blockingAwait();
        assertNull(manager.getUser());
        manager.recover();
        assertNull(manager.getUser());
    }

    @Test
    @Config(application = App.class)
    public void aWeChatLoginGoesThroughWeChatAndItsEntryActivity() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        WeChatApp.setLoginCode("OPENID-1002");
        LoginManager manager = ((App) RuntimeEnvironment.getApplication()).getModularContext().getManager(LoginManager.class);

        TestObserver<LoginManager.LoginResult> result = manager.login(activity, LoginType.WECHAT).test();
        Intent toWeChat = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(WXEntryActivity.class, WeChatApp.answer(toWeChat)).create();

        result.awaitDone(5, TimeUnit.SECONDS).assertValue(LoginManager.LoginResult.OK);
        assertEquals("Bob", manager.getUser().getName());
        assertEquals(LoginType.WECHAT, manager.getUser().getType());
    }
}
