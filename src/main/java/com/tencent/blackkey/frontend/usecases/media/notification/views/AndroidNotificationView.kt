/*
 * Shows the media playback notification for a service and keeps the service in the foreground
 * while playback runs. Callers feed it song info, play state and favorite changes. It caches the
 * last song info, bitmap, play flag and favorite flag, so each change rebuilds the whole
 * notification through updateNotification. That method builds the notification from the style
 * chosen in IAudioNotificationConfig, starts or stops the foreground state, then posts it under
 * one fixed id. Nothing is posted until showMediaInfo supplies song info, and hide clears the
 * cache and removes the notification.
 */
package com.tencent.blackkey.frontend.usecases.media.notification.views

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.DeadSystemException
import com.tencent.blackkey.log.AppLogger
import com.tencent.blackkey.frontend.usecases.media.notification.IAudioNotificationConfig
import com.tencent.blackkey.frontend.usecases.media.notification.IAudioPlayNotification
import com.tencent.blackkey.frontend.usecases.media.notification.IAudioPlayNotificationManager
import com.tencent.blackkey.frontend.usecases.media.notification.IAudioPlayNotificationView
import com.tencent.blackkey.frontend.usecases.media.notification.PlayMediaSongInfo
import com.tencent.blackkey.frontend.usecases.media.notification.PlaySongInfo
import com.tencent.blackkey.frontend.usecases.media.notification.PlayStateChangedEvent
import com.tencent.blackkey.platform.AppContext
import com.tencent.blackkey.platform.R as AppResources

class AndroidNotificationView(private val bkContext: AppContext, private val service: Service) : IAudioPlayNotificationView {
    interface NotificationImpl {
        /**
         * Builds a complete Notification for one visual style from the song info, artwork, play
         * and favorite flags and channel id.
         */
        fun createNotification(service: Service, bitmap: Bitmap?, playSongInfo: PlaySongInfo, playing: Boolean, favorite: Boolean, channelId: String): Notification
    }

    /**
     * A resource id used as the notification id, so the foreground notification and later notify
     * calls replace the same entry.
     */
    private val NOTIFICATION_ID = AppResources.id.notification_media_play
    private val notificationManager: NotificationManager = bkContext.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private var favorite = false
    private var playing = false
    /**
     * Tracks whether startForeground has been called, so updateForeground acts only on transitions
     * between playing and not playing.
     */
    private var foregroundStarted = false
    private var currentInfo: PlaySongInfo? = null
    private var currentBitmap: Bitmap? = null

    @Synchronized
    override fun showEmpty() {
        hide()
    }

    override fun hide() {
        currentBitmap = null
        currentInfo = null
        playing = false
        favorite = false

        // Passing false with a null notification leaves the foreground state, if it was entered,
        // before the notification is cancelled.
        updateForeground(null, false)
        notificationManager.cancel(NOTIFICATION_ID)
    }

    @Synchronized
    override fun showMediaInfo(playMediaSongInfo: PlayMediaSongInfo, bitmap: Bitmap?) {
        val playSongInfo = playMediaSongInfo.playSongInfo

        favorite = playSongInfo.isFav
        currentInfo = playSongInfo
        currentBitmap = bitmap

        // Uses the cached playing flag, so a new song keeps the current play state until
        // onPlayingStateChanged reports otherwise.
        updateNotification(currentBitmap, playSongInfo, playing, favorite)
    }

    @Synchronized
    override fun onPlayingStateChanged(position: Long, playing: Boolean) {
        this.playing = playing
        // Before any song info is shown, play changes are only recorded and appear with the next
        // showMediaInfo.
        currentInfo?.let { updateNotification(currentBitmap, it, this.playing, favorite) }
    }

    override fun onPlayDiscontinuity(position: Long) {
    }

    @Synchronized
    override fun onPlayStateChanged(event: PlayStateChangedEvent, position: Long, playing: Boolean) {
    }

    @Synchronized
    override fun onFavChanged(favorite: Boolean) {
        this.favorite = favorite
        currentInfo?.let { updateNotification(currentBitmap, it, playing, favorite) }
    }

    override fun onStyleChanged(style: IAudioPlayNotification.NotificationStyle) {
        // The style is read again in updateNotification, so re-rendering with the cached data is
        // enough to apply the new one.
        currentInfo?.let { updateNotification(currentBitmap, it, playing, favorite) }
    }

    private fun updateNotification(bitmap: Bitmap?, playSongInfo: PlaySongInfo, playing: Boolean, favorite: Boolean) {
        // Channels exist from Android O; older versions get an empty id, which the style receives
        // as is.
        val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ensureChannel()
        } else {
            ""
        }
        val style = bkContext.getConfig(IAudioNotificationConfig::class.java)
                .createAndroidNotificationView(AppContext.modularContext.getManager(IAudioPlayNotificationManager::class.java).notificationStyle)
        val notification = style.createNotification(service, bitmap, playSongInfo, playing, favorite, channelId)
        // Foreground is updated first, so the ongoing and no-clear flags it sets are already on
        // the notification that notify posts next.
        updateForeground(notification, playing)
        notifySafely(notificationManager, NOTIFICATION_ID, notification)
    }

    private fun updateForeground(notification: Notification?, playing: Boolean) {
        try {
            // Flags change only on the transition into foreground; while foregroundStarted stays
            // true, later notifications are posted with whatever flags the style built.
            if (playing) {
                if (!foregroundStarted) {
                    // The playing path needs a notification: updateNotification always passes the
                    // one it just built, while hide passes false with null.
                    notification!!
                    notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
                    notification.flags = notification.flags or Notification.FLAG_NO_CLEAR
                    service.startForeground(NOTIFICATION_ID, notification)
                    foregroundStarted = true
                }
            } else {
                if (foregroundStarted) {
                    notification?.run {
                        flags = flags.and(Notification.FLAG_ONGOING_EVENT.inv())
                        flags = flags.and(Notification.FLAG_NO_CLEAR.inv())
                    }
                    // false keeps the notification visible after leaving foreground, so a paused
                    // player stays on screen and can be dismissed once the flags are cleared.
                    service.stopForeground(false)
                    foregroundStarted = false
                }
            }
        } catch (t: Throwable) {
            // Any failure from the foreground calls is logged and swallowed so the notification is
            // still posted; if startForeground throws, foregroundStarted stays false.
            AppLogger.logger.logError("AndroidNotificationView", t, "failed to show notification")
        }
    }

    /**
     * Runs on every update; creating a channel whose id already exists does not reset the
     * importance the user may have changed.
     */
    private fun ensureChannel(): String {
        val channelId = "media_play"
        val primaryChannel = NotificationChannel(channelId, "播放控制",
                NotificationManager.IMPORTANCE_LOW)
        // Lets the full notification content show on the lock screen.
        primaryChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        val notificationManager =
                bkContext.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(primaryChannel)
        return channelId
    }

    /**
     * Safe notify
     *
     * 在调用 Notification notify 函数的时候，如果系统已经 Dead
     * 则客户端会直接 Crashes
     *
     * @return 是否猜测发送成功
     */
    private fun notifySafely(notificationManager: NotificationManager, id: Int, notification: Notification?): Boolean {
        // DeadSystemException exists only from Android N, so it is caught only there; older
        // versions call notify unguarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                notificationManager.notify(id, notification)
            } catch (e: DeadSystemException) {
                AppLogger.logger.error("Notification", "oops. the whole system is dying. nothing I could do here.")
                // false tells the caller the notification was probably not shown.
                return false
            }

        } else {
            notificationManager.notify(id, notification)
        }
        return true
    }
}
