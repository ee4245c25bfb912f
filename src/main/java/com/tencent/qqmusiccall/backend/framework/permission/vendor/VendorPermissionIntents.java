/*
 * Holds a fixed list of explicit intents, each naming one activity by package and class in the
 * short "package/.Class" form. The list is built once, in the order written, and getIntents
 * returns that same shared list on every call. The first three entries target one package and the
 * last two target another.
 */
package com.tencent.qqmusiccall.backend.framework.permission.vendor;

import android.content.ComponentName;
import android.content.Intent;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class VendorPermissionIntents {
    public static final VendorPermissionIntents instance = new VendorPermissionIntents();
    /**
     * unflattenFromString expands a class name that starts with a dot by prefixing the package, so
     * ".MainActivity" becomes the MainActivity class inside that package.
     */
    private static final List<Intent> intents = CollectionsKt.listOf(
            new Intent()
                    .setComponent(ComponentName.unflattenFromString("com.iqoo.secure/.safeguard.PurviewTabActivity")),
            new Intent()
                    .setComponent(ComponentName.unflattenFromString("com.iqoo.secure/.MainActivity")),
            new Intent()
                    .setComponent(ComponentName.unflattenFromString("com.iqoo.secure/.ui.phoneoptimize.SoftwareManagerActivity")),
            new Intent()
                    .setComponent(ComponentName.unflattenFromString("com.vivo.permissionmanager/.activity.SoftPermissionDetailActivity")),
            new Intent()
                    .setComponent(ComponentName.unflattenFromString("com.vivo.permissionmanager/.activity.PurviewTabActivity"))
    );


    private VendorPermissionIntents() {
    }

    public final List<Intent> getIntents() {
        return intents;
    }
}
