package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.nio.file.Files;

/**
 * From the start, the update notice's 更新: a file the APK can't be created as gets the config's 更新失败, whose 重试
 * downloads; the server answers the APK with 404, so the update notification ends in its failure text; its tap tries
 * again, the file lands in the app's update storage (下载完成，点击安装更新), and that notification's tap opens the
 * system's installer on the file.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UpdateDownloadStartTest extends HomeStart {
    @Test
    public void theUpdateDownloadsThenGoesToTheInstaller() throws Exception {
        startHome();
        try {
            // A file where the update's folder goes: the APK can't be created (更新失败); gone, 重试 downloads.
            File storage = new File(RuntimeEnvironment.getApplication().getFilesDir(), "update");
            storage.createNewFile();
            server.withoutMedia("update");
            tap("更新");
            storage.delete();
            tap("重试");
            assertEquals("更新下载失败，点击重试", shadowOf(notification()).getContentText());
            server.withMedia("update");
            notification().contentIntent.send();
            settle();
            assertEquals("下载完成，点击安装更新", shadowOf(notification()).getContentText());
            assertEquals(0, notification().flags & Notification.FLAG_ONGOING_EVENT);
            File[] apk = storage.listFiles();
            assertEquals(1, apk.length);
            notification().contentIntent.send();
            settle();
            Intent installer = outside.get(outside.size() - 1);
            assertEquals("application/vnd.android.package-archive", installer.getType());
            assertArrayEquals(Files.readAllBytes(apk[0].toPath()),
                    RuntimeEnvironment.getApplication().getContentResolver().openInputStream(installer.getData()).readAllBytes());
        } finally {
            server.stop();
        }
    }

    private static Notification notification() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications().get(0);
    }
}
