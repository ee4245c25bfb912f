package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.frontend.usecase.profile.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * From the start: a link of the app's scheme (another app's VIEW intent) comes in through DispatcherActivity, which
 * opens the page its portal route names (settings) and goes; a link naming no page gets the router's not-found answer.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LinkStartTest extends ProfileStart {
    @Test
    public void aLinkOpensThePageItsRouteNames() throws Exception {
        startHome();
        try {
            String schema = AppContext.Companion.getInstance().getSchema();
            open(schema + "://call/settings");
            assertTrue(top() instanceof SettingActivity);
            open(schema + "://call/nowhere");
            assertTrue(top() instanceof SettingActivity);
            assertEquals("Oh! Page not found!", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }

    private void open(String link) throws Exception {
        RuntimeEnvironment.getApplication().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        settle();
    }
}
