/*
 * Supplies the default look and storage for app updates. The notification builder is tied to a
 * low-importance "update" channel and titled with the app's label. The same builder is wrapped by
 * the notification view. MaterialDialog prompts handle a new version and a download file that
 * cannot be created, and short toasts carry other messages. Downloaded APKs go to an inner
 * "update" storage directory. Each dialog is non-cancelable, so it closes only through its
 * buttons. The class is open, so a subclass can replace any single piece.
 */
package com.tencent.blackkey.backend.frameworks.update

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.core.app.NotificationCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.tencent.blackkey.common.frameworks.runtime.IModularContext
import com.tencent.blackkey.storage.StorageDir
import com.tencent.blackkey.storage.StorageMode
import java.io.File

open class DefaultUpdateConfig : IUpdateConfig {
    override fun createUpdateNotificationView(context: IModularContext, notificationBuilder: NotificationCompat.Builder): UpdateView {
        return UpdateNotificationView(context.rootContext, notificationBuilder)
    }

    override fun createUpdateNotificationBuilder(context: IModularContext): NotificationCompat.Builder {
        // The channel is created before the builder uses its id, and this happens on every call.
        // setOnlyAlertOnce keeps later updates to the same notification from sounding again.
        return NotificationCompat.Builder(context.rootContext, createNotificationChannel(context.rootContext))
            .setContentTitle("正在更新${getAppName(context.rootContext)}")
            .setSmallIcon(context.rootContext.applicationInfo.icon)
            .setOnlyAlertOnce(true)
    }

    override fun showUpdatePromotion(context: Context, info: UpdateManager.UpdateInfo, startUpdate: () -> Unit, ignoreThisVersion: () -> Unit) {
        MaterialDialog(context).apply {
            title(text = info.title)
            message(text = info.description)
            positiveButton(text = "更新") {startUpdate() }
            negativeButton(text = "不再提醒") { ignoreThisVersion() }
            // Without a callback this button only dismisses the dialog: it neither starts the
            // update nor ignores the version.
            neutralButton(text = "关闭")
            cancelable(false)
        }.show()
    }

    override fun onCreateFileFailed(context: Context, e: Exception, file: File, retry: () -> Unit) {
        MaterialDialog(context).apply {
            title(text = "更新失败")
            // The full path is shown so the user can find and delete the blocking file by hand.
            message(text = "无法创建下载文件，请手动删除以下文件后重试更新：\n$file")
            positiveButton(text = "重试") { retry() }
            negativeButton(text = "关闭")
            cancelable(false)
        }.show()
    }

    override fun toast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }


    override fun getDownloadApkStorage(context: IModularContext): StorageDir {
        return context.storageManager.getStorage(StorageMode.INNER, "update")
    }

    private fun createNotificationChannel(context: Context): String {
        // NotificationChannel exists only from API 26 (O). On older versions no channel is
        // registered.
        val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "update"
            val channel = NotificationChannel(channelId, "应用更新", NotificationManager.IMPORTANCE_LOW)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // A second registration with the same id does not add a duplicate channel.
            notificationManager.createNotificationChannel(channel)
            channelId

        } else {
            ""
        }
        return channelId
    }

    private fun getAppName(context: Context): CharSequence {
        val applicationInfo = context.applicationInfo
        val stringId = applicationInfo.labelRes
        // A label given as a string resource has a non-zero labelRes and is read through
        // resources, so it is localized. A literal label gives 0 and falls back to
        // nonLocalizedLabel.
        return if (stringId == 0) applicationInfo.nonLocalizedLabel else context.resources.getString(stringId)
    }
}
