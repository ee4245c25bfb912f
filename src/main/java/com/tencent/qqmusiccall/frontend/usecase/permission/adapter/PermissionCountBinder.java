/*
 * Static helper that writes a pending-permission count into a TextView by appending a fixed suffix
 * to the number, so 3 shows as "3项权限待开启".
 */
package com.tencent.qqmusiccall.frontend.usecase.permission.adapter;

import android.widget.TextView;

public final class PermissionCountBinder {
    public static final PermissionCountBinder INSTANCE = new PermissionCountBinder();

    private PermissionCountBinder() {
    }

    public static final void setPendingCount(TextView view, int i) {
        view.setText(i + "项权限待开启");
    }
}
