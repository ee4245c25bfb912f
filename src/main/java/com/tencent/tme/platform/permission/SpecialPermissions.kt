/*
 * Checks and requests special permissions by launching settings Intents: drawing overlays, writing
 * system settings, listening to notifications, becoming the default dialer, showing on the lock
 * screen and auto start. Each nested object implements IPermission with a name, a minimum API
 * level, granted to read the current state, request to pick an Intent and pass it to the Requester
 * as a Single<Boolean>, and createGuide, which hands off to the config from getConfig. Several
 * checks branch on DeviceInfo.getRomType() and the SDK level. The helpers createIntent and
 * fillPackageName build and decorate vendor Intents. AutoStart alone keeps state: a flag saved by
 * confirm and read back by granted.
 */
package com.tencent.tme.platform.permission

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telecom.TelecomManager
import androidx.core.app.NotificationManagerCompat
import com.tencent.blackkey.common.frameworks.crash.CrashReportKt.reportCatch
import com.tencent.blackkey.common.json.DeviceInfo
import com.tencent.blackkey.frontend.utils.OverlayUtilsKt.canDrawOverlays
import com.tencent.blackkey.frontend.utils.OverlayUtilsKt.requestOverlay
import com.tencent.tme.platform.permission.oem.Vivo
import com.tencent.tme.platform.permission.util.AppOps
import com.tencent.tme.platform.permission.util.IntentUtil
import com.tencent.tme.platform.permission.util.PermissionManagerConfigKt.getConfig
import io.reactivex.Single

object SpecialPermissions {

    /**
     * Builds an explicit Intent aimed at one activity without checking that it exists, so callers
     * test it with IntentUtil before launching it.
     */
    private fun createIntent(packageName: String, componentName: String): Intent {
        val intent = Intent()
        intent.component = ComponentName(packageName, componentName)
        return intent
    }

    // 以多种常见的参数名附上本应用包名
    private fun fillPackageName(context: Context, intents: List<Intent>): List<Intent> {
        // Changes each Intent in place and returns the same list, so a shared intents list keeps
        // these extras after the first call; later calls overwrite the same six keys with the same
        // value.
        for (intent in intents) {
            intent.putExtra("packageName", context.packageName)
            intent.putExtra("packagename", context.packageName)
            intent.putExtra("package_name", context.packageName)
            intent.putExtra("pkgName", context.packageName)
            intent.putExtra("pkgname", context.packageName)
            intent.putExtra("pkg_name", context.packageName)
        }
        return intents
    }

    /**
     * 系统悬浮窗权限
     */
    object SystemOverlay : IPermission {
        override val name = "android.permission.SYSTEM_ALERT_WINDOW"

        override val requireApi = 1

        /**
         * This Vivo overlay page is used only in request on Vivo below API 23, where it is tried
         * after the Vivo.INSTANCE.iGruanJia entries.
         */
        private val intents = listOf(
            Intent().setComponent(ComponentName.unflattenFromString("com.iqoo.secure/.authority.FloatWindowManager"))
        )

        override fun granted(context: Context): Boolean {
            // On Xiaomi, canDrawOverlays is used only above N. For example, SDK 24 goes to the
            // AppOps check of OP_SYSTEM_ALERT_WINDOW, while SDK 25 calls canDrawOverlays.
            if (DeviceInfo.getRomType() == DeviceInfo.OemBrand.Xiaomi) {
                return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                    canDrawOverlays(context)
                } else {
                    AppOps.checkOp(context, "OP_SYSTEM_ALERT_WINDOW")
                }
            }

            if (DeviceInfo.getRomType() == DeviceInfo.OemBrand.Vivo) {
                // Vivo at API 26 and above uses the standard check. Below that, the two provider
                // tables are queried in order, and the first row found for this package decides.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    return canDrawOverlays(context)
                } else {
                    // The selection limits the query to this package. A null cursor or an empty
                    // result falls through to the next source.
                    context.contentResolver.query(
                            Uri.parse("content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp"),
                            null,
                            "pkgname = ?",
                            arrayOf(context.packageName),
                            null
                    )?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val currentlmodeOrdinal_AppFloatWindowManager = cursor.getInt(cursor.getColumnIndex("currentlmode"))
                            // 0 表示允许
                            return currentlmodeOrdinal_AppFloatWindowManager == 0
                        }
                    }

                    context.contentResolver.query(
                            Uri.parse("content://com.vivo.permissionmanager.provider.permission/float_window_apps"),
                            null,
                            "pkgname = ?",
                            arrayOf(context.packageName),
                            null
                    )?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val currentmodeOrdinal_AppFloatWindowManager = cursor.getInt(cursor.getColumnIndex("currentmode"))
                            // 0 表示允许
                            return currentmodeOrdinal_AppFloatWindowManager == 0
                        }
                    }

                    // When neither provider has a row, API 23 to 25 use canDrawOverlays and older
                    // versions count as granted.
                    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        canDrawOverlays(context)
                    } else {
                        true
                    }
                }
            }

            // Every ROM other than Xiaomi and Vivo ends here: API 23 and above asks
            // canDrawOverlays, and older versions ask AppOps.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                canDrawOverlays(context)
            } else {
                AppOps.checkOp(context, "OP_SYSTEM_ALERT_WINDOW")
            }
        }

        override fun request(context: Activity, requester: Requester): Single<Boolean> {
            // Oppo always goes through requestOppo. Vivo at API 26+ and other ROMs at API 23+ use
            // requestOverlay. Vivo at API 23 to 25 opens the setting-or-detail page, and other
            // ROMs below 23 open the permission setting page.
            val intent = when {
                DeviceInfo.getRomType() == DeviceInfo.OemBrand.Oppo -> {
                    requestOppo(context)
                }
                DeviceInfo.getRomType() == DeviceInfo.OemBrand.Vivo -> {
                    when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                            requestOverlay(context)
                        }
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> {
                            // The entries from Vivo.INSTANCE.iGruanJia are tried before this object's own
                            // intents. The first one launchable without a permission wins,
                            // otherwise the app's permission settings page is used.
                            fillPackageName(context, Vivo.INSTANCE.iGruanJia.plus(intents)).firstOrNull {
                                IntentUtil.INSTANCE.canLaunchWithoutPermission(context, it)
                            } ?: PermissionSettingHelper.INSTANCE.getPermissionSettingIntentOrDetail(context)
                        }
                        else -> PermissionSettingHelper.INSTANCE.getPermissionSettingIntentOrDetail(context)
                    }
                }
                else -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestOverlay(context)
                    } else {
                        PermissionSettingHelper.INSTANCE.getPermissionSettingIntent(context)
                    }
                }
            }

            // A null intent means there is nothing to launch, so the request completes with true
            // without calling the Requester.
            return intent?.let {
                requester.requestIntent(it)
            } ?: Single.just(true)
        }

        /**
         * The guide is built by the config from getConfig, which receives this object so it can
         * tailor the guide to the overlay permission.
         */
        override fun createGuide(context: Context, onDismiss: () -> Unit) = getConfig(context).createGuide(context, this, onDismiss)

        // 依次尝试 OPPO 的悬浮窗设置页，都打不开时退回到权限设置页
        private fun requestOppo(context: Context): Intent {
            // One Intent is reused for every candidate. any stops at the first class that can
            // launch without a permission, so the Intent still targets that class when found is
            // true. For example, if only the third pair launches, the Intent opens the
            // com.coloros.safecenter sysfloatwindow activity. If none launches, the Intent is
            // discarded.
            val intent = Intent()
            intent.putExtra("packageName", context.packageName)
            val found = listOf(
                "com.oppo.safe" to "com.oppo.safe.permission.floatwindow.FloatWindowListActivity",
                "com.oppo.safe" to "com.color.safecenter.permission.floatwindow.FloatWindowListActivity",
                "com.coloros.safecenter" to "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity",
                "com.coloros.safecenter" to "com.coloros.safecenter.permission.floatwindow.FloatWindowListActivity"
            ).any { pair ->
                intent.setClassName(pair.first, pair.second)
                IntentUtil.INSTANCE.canLaunchWithoutPermission(context, intent)
            }
            return if (found) intent else PermissionSettingHelper.INSTANCE.getPermissionSettingIntentOrDetail(context)
        }
    }

    /**
     * 系统设置权限
     */
    object WriteSettings : IPermission {
        override val name = "android.permission.WRITE_SETTINGS"

        override val requireApi = 1

        override fun request(context: Activity, requester: Requester): Single<Boolean> {
            // The package: URI points the settings screen at this app. Before API 23, no screen
            // opens and the result is true, which matches granted there.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requester.requestIntent(Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).apply {
                    data = Uri.parse("package:" + context.packageName)
                })
            } else {
                Single.just(true)
            }
        }

        override fun granted(context: Context): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Settings.System.canWrite(context)
            } else {
                true
            }
        }

        override fun createGuide(context: Context, onDismiss: () -> Unit) = getConfig(context).createGuide(context, this, onDismiss)
    }

    /**
     * 通知监听服务
     */
    object ListenNotification : IPermission {
        override val name = "ListenNotification"

        override val requireApi = 1

        override fun request(context: Activity, requester: Requester): Single<Boolean> {
            // The Single reports whatever the Requester returns for the listener settings screen,
            // while granted checks the enabled state on its own.
            return requester.requestIntent(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
        }

        override fun granted(context: Context): Boolean {
            // The check is by package, so any enabled listener service in this package counts as
            // granted.
            return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)
        }

        override fun createGuide(context: Context, onDismiss: () -> Unit) = getConfig(context).createGuide(context, this, onDismiss)
    }

    /**
     * 允许应用替换系统通话界面
     *
     * 用户可以选择一个应用作为其默认拨号程序应用
     */
    object ReplaceSystemCallUi : IPermission {
        override val name = "ReplaceSystemCallUi"

        override val requireApi = Build.VERSION_CODES.M

        override fun request(context: Activity, requester: Requester): Single<Boolean> {
            // The extra names this package as the proposed default dialer in the system prompt.
            return requester.requestIntent(Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).apply {
                putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, context.packageName)
            })
        }

        override fun granted(context: Context): Boolean {
            // Granted only when the telecom service reports this package as the default dialer. A
            // null default dialer compares unequal, so it reads as not granted.
            return (context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager).defaultDialerPackage == context.packageName
        }

        override fun createGuide(context: Context, onDismiss: () -> Unit) = getConfig(context).createGuide(context, this, onDismiss)
    }

    /**
     * 允许应用信任锁定屏幕
     *
     * Android 4.4（API 级别 19）* 或更高版本。
     */
    object ShowOnLockScreen : IPermission {
        override val name = "ShowOnLockScreen"

        override val requireApi = Build.VERSION_CODES.KITKAT

        override fun request(context: Activity, requester: Requester): Single<Boolean> {
            // No dedicated screen is used here; the request opens the app's permission setting
            // page, or its detail page, through PermissionSettingHelper.
            return requester.requestIntent(PermissionSettingHelper.INSTANCE.getPermissionSettingIntentOrDetail(context))
        }

        override fun granted(context: Context): Boolean {
            // Only Xiaomi ROMs are checked, through the AppOps op OP_SHOW_WHEN_LOCKED; every other
            // ROM reports granted.
            return when (DeviceInfo.getRomType()) {
                DeviceInfo.OemBrand.Xiaomi -> {
                    try {
                        AppOps.checkOp(context, "OP_SHOW_WHEN_LOCKED")
                    } catch (e: Exception) {
                        reportCatch(e, "${name}_miui")
                        true
                    }
                }
                else -> {
                    true
                }
            }
        }

        override fun createGuide(context: Context, onDismiss: () -> Unit) = getConfig(context).createGuide(context, this, onDismiss)
    }

    /**
     * 自启、关联启动
     */
    object AutoStart : IPermission {
        override val name = "AutoStart"

        override val requireApi = 1

        /**
         * These are candidate auto-start pages across vendors, in the order tried. request
         * launches the first one that opens without a permission, so list order sets priority when
         * several resolve.
         */
        private val intents = listOf(
            createIntent("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
            createIntent("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"),
            Intent("com.letv.android.permissionautoboot"),
            Intent().setComponent(ComponentName.unflattenFromString("com.asus.mobilemanager/.powersaver.PowerSaverSettings")),
            Intent()
                .setComponent(
                    ComponentName.unflattenFromString(
                        "com.asus.mobilemanager/.entry.FunctionActivity"
                    )
                )
                .setData(Uri.parse("mobilemanager://function/entry/AutoStart")),
            Intent().setComponent(ComponentName.unflattenFromString("com.samsung.android.sm/.app.dashboard.SmartManagerDashBoardActivity")),
            Intent().setComponent(ComponentName.unflattenFromString("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity")),
            Intent().setComponent(ComponentName.unflattenFromString("com.huawei.systemmanager/.optimize.process.ProtectActivity")),
            Intent().setComponent(ComponentName.unflattenFromString("com.huawei.systemmanager/.optimize.bootstart.BootStartActivity")),
            Intent().setComponent(ComponentName.unflattenFromString("com.huawei.systemmanager/.appcontrol.activity.StartupAppControlActivity")),
            Intent().setComponent(ComponentName.unflattenFromString("com.iqoo.secure/.safeguard.PurviewTabActivity")),
            Intent().setComponent(ComponentName.unflattenFromString("com.iqoo.secure/.safeguard.SoftPermissionDetailActivity")),
            Intent().setComponent(ComponentName.unflattenFromString("com.iqoo.secure/.ui.phoneoptimize.AddWhiteListActivity")),
            Intent().setComponent(ComponentName.unflattenFromString("com.iqoo.secure/.ui.phoneoptimize.BgStartUpManager")),
            Intent().setComponent(ComponentName.unflattenFromString("com.vivo.permissionmanager/.activity.BgStartUpManagerActivity")),
            Intent().setComponent(ComponentName.unflattenFromString("com.vivo.permissionmanager/.activity.SoftPermissionDetailActivity")),
            Intent().setComponent(ComponentName.unflattenFromString("com.meizu.safe/.permission.SmartBGActivity")),
            Intent().setComponent(ComponentName.unflattenFromString("com.yulong.android.coolsafe/.ui.activity.autorun.AutoRunListActivity")),
            Intent().setComponent(ComponentName.unflattenFromString("com.coloros.safecenter/.startupapp.StartupAppListActivity")),
            Intent().setComponent(ComponentName.unflattenFromString("com.oppo.safe/.permission.startup.StartupAppListActivity")),
            Intent().setComponent(ComponentName.unflattenFromString("com.color.safecenter/.permission.startup.StartupAppListActivity")),
            createIntent("com.evenwell.powersaving.g3", "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity")
        )

        override fun granted(context: Context): Boolean {
            // 没有可用的设置页时视为已授权，否则以用户确认的结果为准
            val list = fillPackageName(context, intents)
            return if (list.isEmpty()) {
                true
            } else {
                when {
                    // If any page resolves, the flag saved under the key AutoStart decides, and it
                    // defaults to false until confirm stores an answer. For example, on a device
                    // where one vendor page resolves and confirm has never run, this returns
                    // false. If no page resolves, the permission counts as granted.
                    list.any { IntentUtil.INSTANCE.canResolve(context, it) } -> getSp(context).getBoolean(name, false)
                    else -> true
                }
            }
        }

        override fun request(context: Activity, requester: Requester): Single<Boolean> {
            // 取第一个无需权限即可打开的设置页，否则退回到权限详情页
            val listFilled = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && DeviceInfo.getRomType() == DeviceInfo.OemBrand.Vivo) {
                fillPackageName(context, Vivo.INSTANCE.iGruanJia.plus(intents))
            } else {
                fillPackageName(context, intents)
            }
            val intent = listFilled.firstOrNull { IntentUtil.INSTANCE.canLaunchWithoutPermission(context, it) }
                    ?: PermissionSettingHelper.INSTANCE.getPermissionSettingIntentOrDetail(context)

            // The Single comes straight from the Requester and carries no recorded consent; the
            // stored flag changes only through confirm.
            return requester.requestIntent(intent)
        }

        override fun confirm(context: Context): Single<Boolean> {
            // The user's answer from showConfirm is stored under this object's name, and the
            // Single emits that same Boolean. apply updates the preference in memory at once, so a
            // later granted call sees it.
            return getConfig(context).showConfirm(context, this)
                .doOnSuccess {
                    getSp(context).edit().putBoolean(name, it).apply()
                }
        }

        override fun createGuide(context: Context, onDismiss: () -> Unit) = getConfig(context).createGuide(context, this, onDismiss)

        /**
         * The private preferences file SpecialPermissions holds one Boolean per permission name.
         * Only AutoStart writes to it, through confirm.
         */
        private fun getSp(context: Context) = context.getSharedPreferences("SpecialPermissions", Context.MODE_PRIVATE)
    }
}
