/*
 * Receives calls from the telecom framework and passes them to VideoRingManager. A new call that
 * is already ringing shows the incoming-call UI with the caller's number, and a later disconnect
 * tears that UI down. One shared callback object is registered on each added call and unregistered
 * when the call is removed.
 */
package com.tencent.qqmusiccall.backend.framework.phonecall

import android.net.Uri
import android.telecom.Call
import android.telecom.InCallService

import com.tencent.blackkey.common.frameworks.runtime.ModularContextKt.getModularContext

class VideoRingInCallService : InCallService() {

    override fun onCallAdded(call: Call) {
        super.onCallAdded(call)

        call.registerCallback(stateCallback)

        val startIndex = 4
        // Drops the first four characters of the handle string and removes literal %20 before
        // decoding, so tel:123%20456 becomes 123456. A null handle returns early, after the
        // callback is already registered.
        val phoneNum = Uri.decode((call.details.handle ?: return).toString().substring(startIndex)
                .replace(Regex("%20"), ""))
        if (call.state == Call.STATE_RINGING) {
            getModularContext(this).getManager(VideoRingManager::class.java)
                    .showIncomingCall(this, phoneNum, call)
        }
    }

    override fun onCallRemoved(call: Call) {
        super.onCallRemoved(call)
        call.unregisterCallback(stateCallback)
    }

    override fun onSilenceRinger() {
        super.onSilenceRinger()
    }

    private val stateCallback = object : Call.Callback() {
        override fun onStateChanged(call: Call, state: Int) {
            super.onStateChanged(call, state)
            when (state) {
                Call.STATE_ACTIVE -> {
                }
                Call.STATE_DISCONNECTED -> {
                    getModularContext(this@VideoRingInCallService)
                            .getManager(VideoRingManager::class.java)
                            .dismissCallUi()
                }
            }
        }
    }
}
