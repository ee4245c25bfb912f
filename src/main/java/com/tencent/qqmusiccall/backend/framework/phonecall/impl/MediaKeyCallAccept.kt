/*
 * Answers a call by sending a press and a release of the headset hook key through AudioManager,
 * the way a wired headset button would. It is offered from KITKAT.
 */
package com.tencent.qqmusiccall.backend.framework.phonecall.impl

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.view.KeyEvent

import com.tencent.blackkey.common.frameworks.runtime.IModularContext
import com.tencent.qqmusiccall.backend.framework.phonecall.contract.ICallAccept

class MediaKeyCallAccept : ICallAccept {
    override fun accept(context: IModularContext) {
        val mAudioManager = context.rootContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        val eventDown = KeyEvent(KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_HEADSETHOOK)
        val eventUp = KeyEvent(KeyEvent.ACTION_UP,
                KeyEvent.KEYCODE_HEADSETHOOK)
        // The down event has to go before the up event for the pair to read as one press.
        mAudioManager.dispatchMediaKeyEvent(eventDown)
        mAudioManager.dispatchMediaKeyEvent(eventUp)
    }

    override fun getMinApiLevel(): Int = Build.VERSION_CODES.KITKAT
}
