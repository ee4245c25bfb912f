package com.tencent.qqmusiccall.backend.contacts;

import android.Manifest;

import com.tencent.tme.platform.permission.IPermission;
import com.tencent.tme.platform.permission.PermissionManager;
import com.tencent.tme.platform.permission.SpecialPermissions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppPermissionsTest {

    private static List<String> runtimePermissions(PermissionManager.PermissionGroup group) {
        for (IPermission permission : group.getPermissions()) {
            if (permission instanceof PermissionManager.Simple) {
                return Arrays.asList(((PermissionManager.Simple) permission).getPermissions());
            }
        }
        return Arrays.asList();
    }

    @Test
    public void contactsAreAskedOnlyWhenRingtonesGoToChosenContacts() {
        PermissionManager.PermissionGroup all = AppPermissions.INSTANCE.getAudioRingtonePermission(AppPermissions.Scenario.AllContacts).get(0);
        PermissionManager.PermissionGroup chosen = AppPermissions.INSTANCE.getAudioRingtonePermission(AppPermissions.Scenario.SpecifiedContact).get(0);
        assertFalse(runtimePermissions(all).contains(Manifest.permission.WRITE_CONTACTS));
        assertTrue(runtimePermissions(chosen).contains(Manifest.permission.WRITE_CONTACTS));
        // changing the phone ringtone is a system setting either way
        assertTrue(all.getPermissions().contains(SpecialPermissions.WriteSettings.INSTANCE));
    }

    @Test
    public void videoRingtoneNeedsCallAnsweringAndOverlayThenTheAudioGroup() {
        List<PermissionManager.PermissionGroup> groups = AppPermissions.INSTANCE.getVideoRingPermission(AppPermissions.Scenario.AllContacts);
        assertEquals(2, groups.size());
        assertTrue(runtimePermissions(groups.get(0)).contains(Manifest.permission.ANSWER_PHONE_CALLS));
        assertTrue(groups.get(0).getPermissions().contains(SpecialPermissions.SystemOverlay.INSTANCE));
        assertEquals("设置音频铃声", groups.get(1).getDisplayName());
    }
}
