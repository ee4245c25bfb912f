/*
 * Declares a notification listener service that only passes posted notifications to the default
 * handling, plus a helper that asks the system to bind it again. The helper first requires the app
 * to be an enabled notification listener. It then checks whether the service is already running in
 * this process. If it is not, it switches the component off and on so the system rebinds it.
 * MediaSessionCallAccept names this component when it asks for active media sessions.
 */
package com.tencent.qqmusiccall.backend.framework.phonecall.impl

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

import androidx.core.app.NotificationManagerCompat

class AboveAPI21NotifyMonitorService : NotificationListenerService() {

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        super.onNotificationPosted(sbn)
    }

    companion object {

        /**
         * 重新绑定通知监听器
         */
        fun rebindListenerService(context: Context) {
            val permission = "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE"
            // A missing notification-access grant throws instead of returning, so callers must be
            // ready to catch it; the permission string is used only in the message.
            if (!NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)) {
                throw IllegalStateException("权限未赋予:$permission")
            }


            val serviceComponentName = ComponentName(context, AboveAPI21NotifyMonitorService::class.java)

            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            // Integer.MAX_VALUE asks for every running service the list can report.
            val rVersion = activityManager.getRunningServices(Integer.MAX_VALUE)
            // When the list is null, no rebind is attempted at all.
            if (rVersion != null) {
                val runningBind = rVersion.any {
                    // Matching the pid as well means the service counts as bound only when it runs
                    // inside this process.
                    it.service == serviceComponentName && it.pid == android.os.Process.myPid()
                }
                if (runningBind) return

                // Disabling and re-enabling the component makes the system rebind the listener
                val packageManager = context.packageManager
                packageManager.setComponentEnabledSetting(
                        serviceComponentName,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP)
                packageManager.setComponentEnabledSetting(
                        serviceComponentName,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP)
            }
        }
    }
}
