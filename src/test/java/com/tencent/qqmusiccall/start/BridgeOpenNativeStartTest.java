package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.songlist.SongListDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * From the start: the licence page's script calls the JS bridge's app plugin (openNative, a song list's id); the song
 * list's page opens and the page's callback gets code 0.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BridgeOpenNativeStartTest extends ProfileStart {
    @Test
    public void openNativeOpensTheSongListThePageNames() throws Exception {
        startUserTab();
        try {
            tap("设置");
            tap("关于");
            tap("许可协议");
            WebView page = top().findViewById(R.id.webview);
            page.getWebViewClient().shouldOverrideUrlLoading(page,
                    "blackkey://qq.com/app/openNative?p=%7B%22type%22%3A1011%2C%22listID%22%3A201%7D#7");
            settle();
            assertTrue(top() instanceof SongListDetailActivity);
            String callback = shadowOf(page).getLastLoadedUrl();
            assertTrue(callback, callback.contains("execGlobalCallback).apply(window, [\"7\", {\"code\":0"));
        } finally {
            server.stop();
        }
    }
}
