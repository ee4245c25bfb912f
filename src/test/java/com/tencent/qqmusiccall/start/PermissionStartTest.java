package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * From the start, without the contacts permission: the current ringtone asks the system for it; refused, the page
 * closes; allowed on the next try, the page lists the ringtones.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PermissionStartTest extends ProfileStart {
    @Test
    public void theCurrentRingtoneAsksForContactsAndClosesWhenRefused() throws Exception {
        startUserTab();
        try {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
            tap("正在使用");
            Activity refused = top();
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", outside.get(outside.size() - 1).getAction());
            answer(false);
            assertTrue("closed", refused.isFinishing());

            tap("正在使用");
            answer(true);
            assertNotNull(find(top().getWindow().getDecorView(), "来电铃声"));
        } finally {
            server.stop();
        }
    }

    /** The user's answer in the system's permission dialog. */
    private void answer(boolean allow) throws Exception {
        ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
    }
}
