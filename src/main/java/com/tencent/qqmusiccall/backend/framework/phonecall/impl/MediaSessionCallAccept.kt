/*
 * Answers a call by finding the active media session owned by the telecom package and sending it a
 * headset hook key event. It is offered from LOLLIPOP.
 */
package com.tencent.qqmusiccall.backend.framework.phonecall.impl

import android.content.ComponentName
import android.content.Context
import android.media.session.MediaSessionManager
import android.os.Build
import android.view.KeyEvent

import com.tencent.blackkey.common.frameworks.runtime.IModularContext
import com.tencent.qqmusiccall.backend.framework.phonecall.contract.ICallAccept

class MediaSessionCallAccept : ICallAccept {

    override fun accept(context: IModularContext) {
        val mSessionManager = context.rootContext.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager

        // Naming the notification listener component lets getActiveSessions return other apps'
        // sessions; this requires that listener to have notification access.
        val controllerList = mSessionManager.getActiveSessions(ComponentName(context.rootContext, AboveAPI21NotifyMonitorService::class.java))
        val pkg = "com.android.server.telecom"
        // If no session matches, the exception lets CompositeCallOperator move on to the next
        // accept operator.
        val controller = controllerList.firstOrNull { it.packageName == pkg }
                ?: throw IllegalStateException("can't find $pkg")

        controller.dispatchMediaButtonEvent(
                KeyEvent(KeyEvent.ACTION_UP,
                        KeyEvent.KEYCODE_HEADSETHOOK))
    }

    override fun getMinApiLevel(): Int = Build.VERSION_CODES.LOLLIPOP
}
