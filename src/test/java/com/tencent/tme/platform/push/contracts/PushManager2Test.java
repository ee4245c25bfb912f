package com.tencent.tme.platform.push.contracts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.tencent.blackkey.common.frameworks.runtime.IModularContextProvider;
import com.tencent.blackkey.platform.TestApp;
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
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PushManager2Test {
    /** The app's push config: channel "push", pushes taken by their target. */
    public static class PushConfig implements IPushManagerConfig {
        public String getNotificationChannelId() { return "push"; }
        public Boolean shouldHandle(Context context, String musicId, String musicUin, int target, JSONObject json) { return null; }
        public boolean handlePushClick(Activity activity, long pushId, PushFrom pushFrom, boolean coldStart, Uri uri) { return false; }
    }

    private PushManager2 push;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        push = ((IModularContextProvider) RuntimeEnvironment.getApplication()).getModularContext().getManager(PushManager2.class);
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
    public void wnsPushShowsItsMessageAfterOneOfATypeNoHandlerTakes() throws Exception {
        String content = new JSONObject().put("id", 8).put("title", "Top rings").put("content", "Fresh today")
                .put("url", "qqmusiccall://home").toString();
        ArrayList<String> messages = new ArrayList<>();
        for (int type : new int[]{5, 0}) {
            String message = new JSONObject().put("type", type).put("target", 3).put("content", content).toString();
            messages.add(Base64.encodeToString(message.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        }
        Intent intent = new Intent("wns.push.to." + RuntimeEnvironment.getApplication().getPackageName())
                .putStringArrayListExtra("push.messages", messages);

        assertTrue(push.handlePush$push_release(intent, false));
        List<Notification> shown = Shadows.shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Top rings", Shadows.shadowOf(shown.get(0)).getContentTitle());
    }

    @Test
    public void notificationsAreOffWhenThePushChannelIsSwitchedOff() {
        assertTrue(push.isNotificationEnabled());

        notifications.deleteNotificationChannel("push");
        notifications.createNotificationChannel(new NotificationChannel("push", "push", NotificationManager.IMPORTANCE_NONE));

        assertFalse(push.isNotificationEnabled());
    }
}
