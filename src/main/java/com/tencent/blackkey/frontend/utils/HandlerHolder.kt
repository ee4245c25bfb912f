package com.tencent.blackkey.frontend.utils

import android.os.Handler
import android.os.Looper

/**
 * The main thread's handler, for work posted from outside an activity.
 */
object HandlerHolder {
    val handler = Handler(Looper.getMainLooper())
}
