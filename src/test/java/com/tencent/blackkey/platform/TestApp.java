package com.tencent.blackkey.platform;

import android.app.Application;

import com.tencent.blackkey.backend.frameworks.login.IUserManagerConfig;
import com.tencent.blackkey.backend.frameworks.login.LoginManagerTest;
import com.tencent.blackkey.backend.frameworks.noti.manager.DefaultNotiManagerConfig;
import com.tencent.blackkey.backend.frameworks.noti.manager.INotiManagerConfig;
import com.tencent.blackkey.backend.frameworks.songinfo.ISongInfoRepoConfig;
import com.tencent.blackkey.backend.frameworks.statistics.IStatisticsManagerConfig;
import com.tencent.blackkey.platform.backend.adapters.modular.AppSongInfoConfig;
import com.tencent.blackkey.platform.backend.adapters.modular.AppTrackerConfig;
import com.tencent.blackkey.common.frameworks.env.ProcessInfo;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.AppEnv;
import com.tencent.blackkey.common.frameworks.runtime.ConfigMappingInitializer;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.frameworks.runtime.IModularContextProvider;
import com.tencent.blackkey.common.frameworks.runtime.ManagerMappingInitializer;

import com.tencent.tme.platform.push.contracts.IPushManagerConfig;
import com.tencent.tme.platform.push.contracts.PushManager2Test;

import com.tencent.qqmusiccall.App;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

/**
 * The application of the platform tests while the app's own (App) is out of the build: the same
 * AppContext, with empty mappings. One AppContext a process, as AppContext allows.
 */
public class TestApp extends Application implements IModularContextProvider {
    private static AppContext appContext;

    public static class Configs implements ConfigMappingInitializer {
        @Override
        public void initiateMapping(Map<Class<?>, Class<?>> mapping) {
            mapping.put(IUserManagerConfig.class, LoginManagerTest.InMemoryUserConfig.class);
            mapping.put(IStatisticsManagerConfig.class, AppTrackerConfig.class);
            mapping.put(IPushManagerConfig.class, PushManager2Test.PushConfig.class);
            mapping.put(ISongInfoRepoConfig.class, AppSongInfoConfig.class);
            mapping.put(INotiManagerConfig.class, DefaultNotiManagerConfig.class);
            mapping.put(com.tencent.tme.platform.permission.contracts.IPermissionManagerConfig.class,
                    com.tencent.qqmusiccall.frontend.adapters.permission.CallPermissionManagerConfig.class);
        }
    }

    public static class Managers implements ManagerMappingInitializer {
        @Override
        public void initiateMapping(Map<Class<? extends IManager>, Class<? extends IManager>> mapping) {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (appContext == null) {
            appContext = new AppContext(this, Collections.emptyList(), Configs.class.getName(), Managers.class.getName(),
                    new ProcessInfo(this, getPackageName(), getPackageName() + ":player"), new AppEnv(this, 1, "test", true));
        }
    }

    @Override
    public IModularContext getModularContext() {
        return appContext;
    }

    /** Makes an App over the test's application the one App.get() returns, for code that reaches the platform through it. */
    public static App installApp() throws Exception {
        App app = new App();
        Method attach = android.content.ContextWrapper.class.getDeclaredMethod("attachBaseContext", android.content.Context.class);
        attach.setAccessible(true);
        attach.invoke(app, org.robolectric.RuntimeEnvironment.getApplication());
        setApp(app);
        return app;
    }

    /** Takes back the App that installApp made. */
    public static void uninstallApp() throws Exception {
        setApp(null);
    }

    private static void setApp(App app) throws Exception {
        Field instance = App.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, app);
    }
}
