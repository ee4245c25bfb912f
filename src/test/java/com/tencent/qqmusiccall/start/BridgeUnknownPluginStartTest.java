package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * From the start: the licence page's script calls a plugin no registry holds; the bridge takes the call (the page
 * does not load it) and refuses it: no page opens, the page gets no callback.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BridgeUnknownPluginStartTest extends ProfileStart {
    @Test
    public void aPluginNoRegistryHoldsIsRefused() throws Exception {
        startUserTab();
        try {
            tap("设置");
            tap("关于");
            tap("许可协议");
            WebView page = top().findViewById(R.id.webview);
            String licence = shadowOf(page).getLastLoadedUrl();
            assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(page,
                    "blackkey://qq.com/nowhere/openNative?p=%7B%22type%22%3A1011%2C%22listID%22%3A201%7D#8"));
            settle();
            assertTrue(top() instanceof WebViewActivity);
            assertEquals(licence, shadowOf(page).getLastLoadedUrl());
        } finally {
            server.stop();
        }
    }
}
