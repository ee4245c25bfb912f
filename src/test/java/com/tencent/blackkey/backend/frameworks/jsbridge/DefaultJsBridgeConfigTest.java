package com.tencent.blackkey.backend.frameworks.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DefaultJsBridgeConfigTest {
    /** A bridge callback runs the page's callback as a script, not as an address the page would navigate to. */
    @Test
    public void aCallbackRunsAsScriptInThePage() {
        WebView page = new WebView(RuntimeEnvironment.getApplication());
        new DefaultJsBridgeConfig().callback(page, "7", "{\"code\":0}");
        assertEquals("javascript:(window.M && window.M.client && M.client.execGlobalCallback).apply(window, [\"7\", {\"code\":0}]);",
                shadowOf(page).getLastLoadedUrl());
    }
}
