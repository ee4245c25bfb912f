package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.tencent.qqmusiccall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** From the start: settings → about shows the app's version; its licence opens in the app's web page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AboutStartTest extends ProfileStart {
    @Test
    public void aboutShowsTheVersionAndOpensTheLicence() throws Exception {
        startUserTab();
        try {
            tap("设置");
            tap("关于");
            String version = top().getPackageManager().getPackageInfo(top().getPackageName(), 0).versionName;
            assertNotNull(find(top().getWindow().getDecorView(), "版本号 " + version));
            tap("许可协议");
            WebView page = top().findViewById(R.id.webview);
            assertEquals("https://music.example/m/ring/serviceLicenseAgreement.html", shadowOf(page).getLastLoadedUrl());
        } finally {
            server.stop();
        }
    }
}
