package com.tencent.tme.platform.push.contracts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.tencent.blackkey.backend.frameworks.login.IUserManagerConfig;
import com.tencent.blackkey.backend.frameworks.login.LoginManagerTest;
import com.tencent.blackkey.backend.frameworks.statistics.ITracker;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.AppEnv;
import com.tencent.blackkey.common.frameworks.runtime.BaseContext;
import com.tencent.blackkey.common.frameworks.runtime.ConfigMappingInitializer;
import com.tencent.blackkey.common.frameworks.runtime.IDebugger;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.frameworks.runtime.IModularContextProvider;
import com.tencent.blackkey.common.frameworks.runtime.ManagerMappingInitializer;
import com.tencent.component.thirdpartypush.PushGlobal;
import com.tencent.component.thirdpartypush.PushSender;
import com.tencent.tme.platform.push.impl.PushService;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = PushManager2Test.App.class)
public class PushManager2Test {
    /** The app's push config: channel "push", pushes taken by their target. */
    public static class PushConfig implements IPushManagerConfig {
        public String getNotificationChannelId() { return "push"; }
        public Boolean shouldHandle(Context context, String musicId, String musicUin, int target, JSONObject json) { return null; }
        public boolean handlePushClick(Activity activity, long pushId, PushFrom pushFrom, boolean coldStart, Uri uri) { return false; }
    }

    public static class Tracker implements ITracker {
        @Override
        public void report(ITracker.Event event, boolean success, boolean now) {
        }
    }

    public static class Configs implements ConfigMappingInitializer {
        @Override
        public void initiateMapping(Map<Class<?>, Class<?>> mapping) {
            mapping.put(IPushManagerConfig.class, PushConfig.class);
            mapping.put(ITracker.class, Tracker.class);
            mapping.put(IUserManagerConfig.class, LoginManagerTest.InMemoryUserConfig.class);
        }
    }

    public static class Managers implements ManagerMappingInitializer {
        @Override
        public void initiateMapping(Map<Class<? extends IManager>, Class<? extends IManager>> mapping) {
        }
    }

    static class ModularContext extends BaseContext {
        ModularContext() {
            super(RuntimeEnvironment.getApplication(), new AppEnv(RuntimeEnvironment.getApplication(), 1, "r", false),
                    Collections.emptyList(), "root", Configs.class.getName(), Managers.class.getName());
        }

        @Override
        public IDebugger getDebugger() {
            return null;
        }
    }

    /** The application as the app's is: the provider of the modular context the push service looks up. */
    public static class App extends Application implements IModularContextProvider {
        private IModularContext context;

        @Override
        public IModularContext getModularContext() {
            if (context == null) {
                context = new ModularContext();
            }
            return context;
        }
    }

    private PushManager2 push;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        push = ((App) RuntimeEnvironment.getApplication()).getModularContext().getManager(PushManager2.class);
        notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void oemPushMessageShowsItsNotification() throws Exception {
        String content = new JSONObject().put("id", 7).put("title", "New ringtones").put("content", "This week's picks")
                .put("url", "qqmusiccall://home").toString();
        String payload = new JSONObject().put("type", 0).put("target", 3).put("content", content).toString();
        PushGlobal.init(RuntimeEnvironment.getApplication(), null);
        PushSender.sendNotification(Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT), 1, false);
        Intent sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(PushService.class, sent).create().startCommand(0, 1);

        List<Notification> shown = Shadows.shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("New ringtones", Shadows.shadowOf(shown.get(0)).getContentTitle());
        assertEquals("push", shown.get(0).getChannelId());
    }

    @Test
    public void notificationsAreOffWhenThePushChannelIsSwitchedOff() {
        assertTrue(push.isNotificationEnabled());

        notifications.deleteNotificationChannel("push");
        notifications.createNotificationChannel(new NotificationChannel("push", "push", NotificationManager.IMPORTANCE_NONE));

        assertFalse(push.isNotificationEnabled());
    }
}
