/*
 * Picks an intent that opens a permission settings screen for this app. getSettingsIntents builds
 * a fixed, ordered list of vendor security-center intents, each tagged with the app's package
 * name. findSettingsIntent returns the first one that IntentResolver reports as having an
 * unprotected activity, and getPermissionIntent falls back to the standard application details
 * screen when none matches.
 */
package com.tencent.qqmusiccall.backend.framework.permission;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.qqmusiccall.backend.framework.permission.resolve.IntentResolver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

public final class PermissionIntents {
    public final static PermissionIntents INSTANCE = new PermissionIntents();

    private PermissionIntents() {
    }

    /**
     * Builds an explicit intent with no action, extras or data.
     */
    private final Intent createComponentIntent(String packageName, String className) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        return intent;
    }

    // Vendor-specific permission screens, in the order they are tried.
    private final List<Intent> getSettingsIntents(Context context) {
        // Six fixed intents come first; the first three share one action and category and differ
        // only in targeting, two by explicit class and the third by package alone.
        Intent[] intents = new Intent[6];
        Intent miuiAppPermissionsIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        miuiAppPermissionsIntent.addCategory("android.intent.category.DEFAULT");
        miuiAppPermissionsIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
        miuiAppPermissionsIntent.putExtra("extra_pkgname", context.getPackageName());
        intents[0] = miuiAppPermissionsIntent;
        Intent miuiPermissionsIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        miuiPermissionsIntent.addCategory("android.intent.category.DEFAULT");
        miuiPermissionsIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        miuiPermissionsIntent.putExtra("extra_pkgname", context.getPackageName());
        intents[1] = miuiPermissionsIntent;
        Intent miuiPackageIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        miuiPackageIntent.addCategory("android.intent.category.DEFAULT");
        // Package-only targeting lets any matching activity in that package handle the action.
        miuiPackageIntent.setPackage("com.miui.securitycenter");
        miuiPackageIntent.putExtra("extra_pkgname", context.getPackageName());
        intents[2] = miuiPackageIntent;
        // Matched by action and category only, with the package name under the packageName key.
        Intent meizuIntent = new Intent("com.meizu.safe.security.SHOW_APPSEC")
                .putExtra("packageName", context.getPackageName());
        meizuIntent.addCategory("android.intent.category.DEFAULT");
        intents[3] = meizuIntent;
        // Carries no package-name extra, unlike the other candidates.
        intents[4] = createComponentIntent("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
        Intent iqooIntent = new Intent();
        // unflattenFromString expands the leading dot with the package name to form the full class
        // name.
        iqooIntent.setComponent(ComponentName.unflattenFromString("com.iqoo.secure/.safeguard.PurviewTabActivity"));
        intents[5] = iqooIntent;
        Collection<Intent> intentList = CollectionsKt.listOf(intents);
        // Six more package and class pairs, turned below into explicit intents placed after the
        // six fixed ones, giving twelve candidates in all.
        Iterable<Pair> componentPairs = CollectionsKt.listOf(new Pair[]{TuplesKt.to("com.oppo.safe",
                "com.oppo.safe.permission.PermissionTopActivity"),
                TuplesKt.to("com.color.safecenter", "com.color.safecenter.permission.PermissionTopActivity"),
                TuplesKt.to("com.color.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity"),
                TuplesKt.to("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity"),
                TuplesKt.to("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"),
                TuplesKt.to("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity")});
        // collectionSizeOrDefault only presizes the list, here to 6.
        Collection<Intent> componentIntents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(componentPairs, 10));
        for (Pair pair : componentPairs) {
            Intent intent = new Intent();
            // Each of these carries the package name under all three key spellings, so a screen
            // reading any one of them finds it.
            intent.putExtra("packageName", context.getPackageName());
            intent.putExtra("packagename", context.getPackageName());
            intent.putExtra("package_name", context.getPackageName());
            intent.setClassName((String) pair.getFirst(), (String) pair.getSecond());
            componentIntents.add(intent);
        }
        // Fixed intents first, then the pair intents; this order is the order findSettingsIntent
        // tries them in.
        return CollectionsKt.plus(intentList, (Iterable<Intent>) componentIntents);
    }

    /**
     * Builds all twelve intents on every call, then stops at the first one hasUnprotectedActivity
     * accepts, or returns null if none is accepted.
     */
    public final Intent findSettingsIntent(Context context) {
        Iterator iterator = ((Iterable) this.getSettingsIntents(context)).iterator();

        Object candidate;
        do {
            if (!iterator.hasNext()) {
                // Set to null before breaking, so running out of candidates yields null rather
                // than the last intent tried.
                candidate = null;
                break;
            }

            candidate = iterator.next();
        } while (!IntentResolver.instance.hasUnprotectedActivity(context, (Intent) candidate));

        return (Intent) candidate;
    }

    /**
     * Never returns null, because the fallback always opens the system app-details page for this
     * package.
     */
    public final Intent getPermissionIntent(Context context) {
        Intent intent;
        if ((intent = this.findSettingsIntent(context)) == null) {
            intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The data URI has the form package:<name>, which the app-details settings action uses
            // to pick the app.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }

        return intent;
    }
}
