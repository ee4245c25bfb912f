/*
 * Row model for a permission group that is already granted. It exposes only the group's display
 * name as the row title, and PermissionListViewModel maps this class to the enabled-item layout.
 */
package com.tencent.qqmusiccall.frontend.usecase.permission.viewmodel;

import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseCell;
import com.tencent.tme.platform.permission.PermissionManager;

public final class GrantedPermissionItemViewModel extends BaseCell {
    private final PermissionManager.PermissionGroup permissionGroup;

    public final String getTitle() {
        return this.permissionGroup.getDisplayName();
    }

    public GrantedPermissionItemViewModel(PermissionManager.PermissionGroup permissionGroup) {
        this.permissionGroup = permissionGroup;
    }
}
