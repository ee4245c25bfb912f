/*
 * Ends the current call with TelecomManager.endCall, offered only from P, behind the same
 * ANSWER_PHONE_CALLS check as the accept path.
 */
package com.tencent.qqmusiccall.backend.framework.phonecall.impl

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telecom.TelecomManager

import com.tencent.blackkey.common.frameworks.runtime.IModularContext
import com.tencent.qqmusiccall.backend.framework.phonecall.contract.ICallReject

class TelecomCallReject : ICallReject {

    override fun reject(context: IModularContext) {
        val telecomManager = context.rootContext.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        // Without the grant this throws, and CompositeCallOperator then falls back to
        // ServiceManagerCallReject, which sorts after this operator.
        if (context.rootContext.checkCallingOrSelfPermission(Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
            throw IllegalStateException("权限未赋予:${Manifest.permission.ANSWER_PHONE_CALLS}")
        }
        telecomManager.endCall()
    }

    override fun getMinApiLevel(): Int = Build.VERSION_CODES.P
}
