package com.tencent.blackkey.backend.frameworks.streaming.video

import android.util.Log
import com.tencent.blackkey.log.AppLogger
import com.tencent.qqmusic.proxy.VideoManager

/**
 * The video proxy's log, written to the app's log.
 */
class PlayerLogger : VideoManager.Logger {
    override fun log(priority: Int, tag: String, msg: String) {
        when {
            priority >= Log.ERROR -> AppLogger.error(tag, msg)
            priority >= Log.WARN -> AppLogger.warn(tag, msg)
            else -> AppLogger.info(tag, msg)
        }
    }
}
