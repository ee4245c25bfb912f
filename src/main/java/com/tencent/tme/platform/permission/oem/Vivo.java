/*
 * Holds a fixed, ordered list of five explicit intents for vendor security and permission-manager
 * activities. The list is built once at class load, and getIGruanJia returns that same list each
 * time.
 */
package com.tencent.tme.platform.permission.oem;

import android.content.ComponentName;
import android.content.Intent;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class Vivo {
    public static final Vivo INSTANCE = new Vivo();
    /**
     * The package/.Class short form is expanded by unflattenFromString, which prefixes the
     * package, so .MainActivity becomes com.iqoo.secure.MainActivity.
     */
    private static final List<Intent> iGruanJia = CollectionsKt.listOf(new Intent().setComponent(ComponentName.unflattenFromString("com.iqoo.secure/.safeguard.PurviewTabActivity")), new Intent().setComponent(ComponentName.unflattenFromString("com.iqoo.secure/.MainActivity")), new Intent().setComponent(ComponentName.unflattenFromString("com.iqoo.secure/.ui.phoneoptimize.SoftwareManagerActivity")), new Intent().setComponent(ComponentName.unflattenFromString("com.vivo.permissionmanager/.activity.SoftPermissionDetailActivity")), new Intent().setComponent(ComponentName.unflattenFromString("com.vivo.permissionmanager/.activity.PurviewTabActivity")));

    private Vivo() {
    }

    public final List<Intent> getIGruanJia() {
        return iGruanJia;
    }

}
