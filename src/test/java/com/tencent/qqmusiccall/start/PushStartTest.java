package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.tencent.qqmusiccall.frontend.usecase.search.SearchActivity;
import com.tencent.tme.platform.push.impl.PushService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Push from the start: with the app running, the push channel (WNS, a stand-in) hands the app's push receiver a
 * message for every user; the app shows it as a notification on its push channel, whose tap opens the message's page.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PushStartTest extends HomeStart {
    @Test
    public void aPushMessageShowsItsNotificationWhoseTapOpensItsPage() throws Exception {
        try {
            startHome();
            Application app = RuntimeEnvironment.getApplication();
            String content = new JSONObject().put("id", 7).put("title", "本周新铃声").put("content", "听听大家在用的铃声")
                    .put("url", "portal://call/search").toString();
            String message = new JSONObject().put("type", 0).put("target", 3).put("content", content).toString();
            Intent push = new Intent("wns.push.to." + app.getPackageName()).setClass(app, PushService.class)
                    .putStringArrayListExtra("push.messages", new ArrayList<>(Collections.singletonList(
                            Base64.encodeToString(message.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP))));
            // Android starts the receiver's service with the channel's intent.
            Robolectric.buildService(PushService.class, push).create().startCommand(0, 1);
            settle();

            List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
            assertEquals(1, shown.size());
            assertEquals("本周新铃声", shadowOf(shown.get(0)).getContentTitle());
            assertEquals("听听大家在用的铃声", shadowOf(shown.get(0)).getContentText());
            assertEquals("push", shown.get(0).getChannelId());
            // Its tap opens the page the push names.
            shown.get(0).contentIntent.send();
            settle();
            assertTrue(top() instanceof SearchActivity);
        } finally {
            server.stop();
        }
    }
}
