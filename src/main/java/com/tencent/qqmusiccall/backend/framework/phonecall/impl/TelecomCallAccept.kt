/*
 * Answers the ringing call with TelecomManager.acceptRingingCall, the public API from O, after
 * checking that ANSWER_PHONE_CALLS has been granted.
 */
package com.tencent.qqmusiccall.backend.framework.phonecall.impl

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telecom.TelecomManager

import com.tencent.blackkey.common.frameworks.runtime.IModularContext
import com.tencent.qqmusiccall.backend.framework.phonecall.contract.ICallAccept

class TelecomCallAccept : ICallAccept {
    override fun accept(context: IModularContext) {
        val telecomManager = context.rootContext.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        // A missing grant throws IllegalStateException before any telecom call is made, and
        // CompositeCallOperator records it and tries the next accept operator.
        if (context.rootContext.checkCallingOrSelfPermission(Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
            throw IllegalStateException("权限未赋予:${Manifest.permission.ANSWER_PHONE_CALLS}")
        }
        telecomManager.acceptRingingCall()
    }

    override fun getMinApiLevel(): Int = Build.VERSION_CODES.O
}
