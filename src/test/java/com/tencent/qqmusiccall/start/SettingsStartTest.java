package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * From the start: the settings' clear cache, confirmed, empties the app's cache; the permission settings list what is
 * still off and what is on (the phone allowed what the app asks at run time; the special rights stay off), and a right
 * that is off opens the system's page for it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingsStartTest extends ProfileStart {
    @Test
    public void clearCacheEmptiesTheCacheAndThePermissionsAreListed() throws Exception {
        startUserTab();
        try {
            tap("设置");
            File cached = new File(top().getCacheDir(), "image_manager_disk_cache/cover.0");
            cached.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(cached)) {
                out.write(new byte[4096]);
            }
            tap("清除缓存");
            tap("确定");
            assertFalse(cached.getParentFile().exists());
            assertNotNull("size left shown", find(top().getWindow().getDecorView(), "0 B"));

            tap("权限设置");
            assertEquals("com.tencent.qqmusiccall.frontend.usecase.permission.PermissionRepairActivity", top().getClass().getName());
            for (String row : new String[]{"2项权限待开启", "未开启", "展示来电视频", "已开启", "设置音频铃声"}) {
                assertNotNull(row, find(top().getWindow().getDecorView(), row));
            }
            // a right still off opens the system's page for it
            tap("展示来电视频");
            assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, outside.get(outside.size() - 1).getAction());
        } finally {
            server.stop();
        }
    }
}
