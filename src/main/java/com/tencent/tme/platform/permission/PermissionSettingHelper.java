/*
 * Picks an intent that opens a screen where the user can change this app's permissions. Each call
 * builds a fixed, ordered list of vendor permission-editor targets, each told this app's package
 * name. getPermissionSettingIntent returns the first candidate that
 * IntentUtil.canLaunchWithoutPermission accepts, or null if none passes.
 * getPermissionSettingIntentOrDetail falls back to the platform app-details screen, so it never
 * returns null. The helper keeps no state beyond its singleton.
 */
package com.tencent.tme.platform.permission;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.tme.platform.permission.util.IntentUtil;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class PermissionSettingHelper {
    public static final PermissionSettingHelper INSTANCE = new PermissionSettingHelper();

    private PermissionSettingHelper() {
    }

    /**
     * Order sets priority: the six explicit intents come first, then the six class-name targets
     * built in the loop, so an earlier match wins in getPermissionSettingIntent. Candidates are
     * rebuilt on every call because each carries context.getPackageName().
     */
    private final List<Intent> getAllIntent(Context context) {
        Collection intents = (Collection) CollectionsKt.listOf(new Intent[]{new Intent("miui.intent.action.APP_PERM_EDITOR").addCategory("android.intent.category.DEFAULT").setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity").putExtra("extra_pkgname", context.getPackageName()), new Intent("miui.intent.action.APP_PERM_EDITOR").addCategory("android.intent.category.DEFAULT").setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity").putExtra("extra_pkgname", context.getPackageName()), new Intent("miui.intent.action.APP_PERM_EDITOR").addCategory("android.intent.category.DEFAULT").setPackage("com.miui.securitycenter").putExtra("extra_pkgname", context.getPackageName()), new Intent("com.meizu.safe.security.SHOW_APPSEC").putExtra("packageName", context.getPackageName()).addCategory("android.intent.category.DEFAULT"), createIntent("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"), new Intent().setComponent(ComponentName.unflattenFromString("com.iqoo.secure/.safeguard.PurviewTabActivity"))});
        Iterable components = (Iterable) CollectionsKt.listOf(new Pair[]{TuplesKt.to("com.oppo.safe", "com.oppo.safe.permission.PermissionTopActivity"), TuplesKt.to("com.color.safecenter", "com.color.safecenter.permission.PermissionTopActivity"), TuplesKt.to("com.color.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity"), TuplesKt.to("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity"), TuplesKt.to("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"), TuplesKt.to("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity")});
        // The capacity hint is the size of components (6 here); 10 is used only when the iterable
        // is not a Collection.
        Collection detailIntents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(components, 10));
        // Each OEM page reads the package name from a differently spelled extra
        for (Pair component : (Iterable<Pair>) components) {
            detailIntents.add(new Intent().putExtra("packageName", context.getPackageName()).putExtra("packagename", context.getPackageName()).putExtra("package_name", context.getPackageName()).setClassName((String) component.getFirst(), (String) component.getSecond()));
        }
        // Concatenates into a new list of twelve, with the explicit intents ahead of the detail
        // intents.
        return CollectionsKt.plus(intents, (Iterable) (List) detailIntents);
    }

    public final Intent getPermissionSettingIntent(Context context) {
        Object candidate;
        Intrinsics.checkParameterIsNotNull(context, "context");
        Iterator it = getAllIntent(context).iterator();
        while (true) {
            if (it.hasNext()) {
                candidate = it.next();
                // A candidate is taken only if the package manager lists an exported activity for
                // it that needs no permission; unresolvable or guarded targets are skipped, and
                // later candidates are tried.
                if (IntentUtil.INSTANCE.canLaunchWithoutPermission(context, (Intent) candidate)) {
                    break;
                }
            } else {
                // Reached only when every candidate was rejected, so null tells callers that no
                // vendor screen is usable.
                candidate = null;
                break;
            }
        }
        return (Intent) candidate;
    }

    public final Intent getPermissionSettingIntentOrDetail(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intent permissionSettingIntent = getPermissionSettingIntent(context);
        // The fallback targets the platform app-details screen with data such as
        // package:com.example.app; unlike the vendor candidates, it is not checked before being
        // returned.
        return permissionSettingIntent != null ? permissionSettingIntent : new Intent().setAction("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", context.getPackageName(), null));
    }

    private final Intent createIntent(String packageName, String className) {
        return new Intent().setComponent(new ComponentName(packageName, className));
    }
}
