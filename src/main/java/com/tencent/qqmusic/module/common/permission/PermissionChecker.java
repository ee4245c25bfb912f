/*
 * Reports whether every listed permission is granted to this process or its caller, using the
 * shared application context. Without a context the answer is false, and a null or empty list
 * counts as granted.
 */
package com.tencent.qqmusic.module.common.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.qqmusic.module.common.CommonExecutors;

public class PermissionChecker {

    public static boolean hasPermissions(String... permissions) {
        Context context = CommonExecutors.getContext();
        if (context == null) {
            return false;
        }
        if (permissions == null || permissions.length == 0) {
            return true;
        }
        for (String permission : permissions) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
