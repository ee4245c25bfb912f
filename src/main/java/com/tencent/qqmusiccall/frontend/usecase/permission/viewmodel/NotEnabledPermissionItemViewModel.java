/*
 * Row model for a permission group that is not yet granted. Besides the title, it keeps the group
 * itself, because tapping the row makes PermissionRepairViewModel request exactly this group from
 * PermissionManager.
 */
package com.tencent.qqmusiccall.frontend.usecase.permission.viewmodel;

import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseCell;
import com.tencent.tme.platform.permission.PermissionManager;

public final class NotEnabledPermissionItemViewModel extends BaseCell {
    private final PermissionManager.PermissionGroup permissionGroup;

    public final PermissionManager.PermissionGroup getPermissionGroup() {
        return this.permissionGroup;
    }

    public final String getTitle() {
        return this.permissionGroup.getDisplayName();
    }

    public NotEnabledPermissionItemViewModel(PermissionManager.PermissionGroup permissionGroup) {
        this.permissionGroup = permissionGroup;
    }
}
