/*
 * Checks an intent against the installed activities through PackageManager, always with
 * MATCH_DEFAULT_ONLY. One check asks whether any match is exported and needs no permission. The
 * other asks whether the system can resolve the intent to an activity at all. A single shared
 * instance serves both.
 */
package com.tencent.qqmusiccall.backend.framework.permission.resolve;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Iterator;

public final class IntentResolver {
    public static final IntentResolver instance = new IntentResolver();

    private IntentResolver() {
    }

    /**
     * 是否有可响应的 Activity
     *
     * @param context 运行时
     * @param intent  目标 intent
     * @return true 可以通过当前 intent 打开响应的 Activity
     */
    public final boolean hasUnprotectedActivity(Context context, Intent intent) {
        PackageManager mgr = context.getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities that declare the DEFAULT category, which are
        // the ones startActivity would consider.
        Iterator<ResolveInfo> iterator = mgr.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).iterator();
        while (iterator.hasNext()) {
            ResolveInfo resolveInfo = iterator.next();
            // The method returns on the first exported match whose permission is null or empty. An
            // empty result, or matches that are all unexported or protected, ends in false.
            if (resolveInfo.activityInfo != null && resolveInfo.activityInfo.exported) {
                String permission = resolveInfo.activityInfo.permission;
                if (permission == null || permission.length() == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean canResolve(Context context, Intent intent) {
        PackageManager mgr = context.getPackageManager();
        ResolveInfo resolveInfo = mgr.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo != null;
    }
}
