/*
 * Reads app-level display data: the app's label from its ApplicationInfo, and an accent color from
 * the module's IPermissionManagerConfig.
 */
package com.tencent.tme.platform.permission.util;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class InnerUtil {
    public static final InnerUtil INSTANCE = new InnerUtil();

    private InnerUtil() {
    }

    public final CharSequence getAppName(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        int labelRes = context.getApplicationInfo().labelRes;
        // A labelRes of 0 means there is no label resource, so the raw nonLocalizedLabel is
        // returned instead, and that value may be null.
        return labelRes == 0 ? context.getApplicationInfo().nonLocalizedLabel : context.getResources().getString(labelRes);
    }

    public final int getAccentColor(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return PermissionManagerConfigKt.getConfig(context).getAccentColor(context);
    }
}
