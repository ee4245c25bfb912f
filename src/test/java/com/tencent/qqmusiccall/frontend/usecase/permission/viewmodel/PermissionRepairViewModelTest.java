package com.tencent.qqmusiccall.frontend.usecase.permission.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.platform.TestApp;
import com.tencent.qqmusiccall.backend.contacts.AppPermissions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PermissionRepairViewModelTest {
    @Test
    public void aGroupMovesToTheGrantedSectionOnceItsPermissionsAreGiven() {
        Application app = RuntimeEnvironment.getApplication();
        PermissionRepairViewModel vm = new PermissionRepairViewModel(app);
        int pending = vm.getPendingCount().getValue();
        assertEquals("未开启", ((PermissionSectionViewModel) vm.getItems().getItems().get(0)).getTitle());
        assertTrue(vm.getItems().getItems().get(1) instanceof NotEnabledPermissionItemViewModel);
        assertEquals(0, grantedRows(vm, "设置音频铃声"));

        // the ringtone group: storage and contacts, and the right to write settings
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.WRITE_SETTINGS);
        vm.refresh();

        // the group stands in both the audio and the video lists
        assertEquals(2, grantedRows(vm, "设置音频铃声"));
        assertEquals(pending - 2, (int) vm.getPendingCount().getValue());
    }

    private static int grantedRows(PermissionRepairViewModel vm, String title) {
        int n = 0;
        for (ICell cell : vm.getItems().getItems()) {
            if (cell instanceof GrantedPermissionItemViewModel && title.equals(((GrantedPermissionItemViewModel) cell).getTitle())) {
                n++;
            }
        }
        return n;
    }
}
