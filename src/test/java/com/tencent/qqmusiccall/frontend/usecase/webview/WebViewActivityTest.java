package com.tencent.qqmusiccall.frontend.usecase.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tencent.blackkey.platform.TestApp;
import com.tencent.qqmusic.module.common.CommonExecutors;
import com.tencent.qqmusiccall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class WebViewActivityTest {
    /** The web page opens its config's home page; a config without action bar shows the back button instead. */
    @Test
    public void theWebPageLoadsItsHomePage() {
        // As the network's start does: the host type (in the user agent) is kept in the app's preferences.
        CommonExecutors.setContext(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("ARG_CONFIG", new WebViewActivity.Config2("https://music.example/m/ring/privacyProtection.html", false, false, false, "", ""));
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebViewActivity activity = controller.get();

        assertEquals("https://music.example/m/ring/privacyProtection.html", shadowOf(activity.webview).getLastLoadedUrl());
        assertTrue(activity.webview.getSettings().getUserAgentString().startsWith("cv/1 channelId/"));
        assertEquals(View.GONE, activity.findViewById(R.id.main_appbar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back_btn).getVisibility());
        controller.destroy();
    }
}
