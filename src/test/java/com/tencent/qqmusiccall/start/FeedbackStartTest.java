package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.tencent.blackkey.platform.AppContext;

import com.tencent.qqmusiccall.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.fakes.RoboMenuItem;

/**
 * From the start: settings → feedback opens the feedback page (its app id and encrypted device data in the address)
 * with an upload-logs action; the action uploads the app's logs to the log CGI and shows the upload's id.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FeedbackStartTest extends ProfileStart {
    @Test
    public void feedbackOpensItsPageAndUploadsTheLogs() throws Exception {
        startUserTab();
        try {
            tap("设置");
            tap("意见反馈");
            WebView page = top().findViewById(R.id.webview);
            String address = shadowOf(page).getLastLoadedUrl();
            assertTrue(address, address.startsWith("https://h5.feedback.example/index?appId=aisee-app&pid=1&color=000000&data="));
            // today's log, as the app's native logger (xlog, not loaded under Robolectric) keeps it: a folder a day
            String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
            File log = new File(AppContext.getInstance().getStorageConfig().getLogDir().file(), today + "/main_" + today + ".xlog");
            log.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(log)) {
                out.write("[I][main] the app's log".getBytes());
            }
            // the toolbar's upload-logs action
            top().onOptionsItemSelected(new RoboMenuItem(R.id.action_upload_logs));
            settle();
            assertEquals(1, server.uploadedLogs().size());
            assertNotNull(find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "上传成功"));
        } finally {
            server.stop();
        }
    }
}
