/*
 * Checks whether an intent can be started. canResolve accepts any default-category match, while
 * canLaunchWithoutPermission also requires the match to be an exported activity that demands no
 * permission.
 */
package com.tencent.tme.platform.permission.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class IntentUtil {
    public static final IntentUtil INSTANCE = new IntentUtil();

    private IntentUtil() {
    }

    public final boolean canResolve(Context context, Intent intent) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        // Only activities accepting CATEGORY_DEFAULT count, as with an implicit startActivity.
        return context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

    public final boolean canLaunchWithoutPermission(Context context, Intent intent) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        // Every match is scanned, not just the best one, so a single open activity among several
        // guarded ones is enough to return true.
        Iterator<ResolveInfo> it = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).iterator();
        while (it.hasNext()) {
            ResolveInfo next = it.next();
            if (next.activityInfo != null && next.activityInfo.exported) {
                // An empty permission string is treated the same as null, meaning no permission is
                // required.
                if (next.activityInfo.permission == null || next.activityInfo.permission.length() == 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
