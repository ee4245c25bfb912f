package com.tencent.qqmusiccall.backend.framework.phonecall.impl

import android.os.Build
import android.os.IBinder

import com.android.internal.telephony.ITelephony
import com.tencent.blackkey.common.frameworks.runtime.IModularContext
import com.tencent.qqmusiccall.backend.framework.phonecall.contract.ICallReject

class ServiceManagerCallReject : ICallReject {

    override fun reject(context: IModularContext) {
        // Hidden API: obtain the phone service binder through reflection
        val telephonyClass = Class.forName("android.os.ServiceManager")
        // ServiceManager is hidden, so a lookup failure here throws and is collected by
        // CompositeCallOperator.
        val waitMethod = telephonyClass.getDeclaredMethod("getService", String::class.java)
        val iBinder = waitMethod.invoke(telephonyClass, "phone") as IBinder
        // endCall left ITelephony's compiled interface in later releases, so it is looked up by name.
        val telephony = ITelephony.Stub.asInterface(iBinder)
        telephony.javaClass.getMethod("endCall").invoke(telephony)
    }

    /**
     * BASE always passes the API filter, so this reject stays as the last fallback on every
     * release.
     */
    override fun getMinApiLevel(): Int = Build.VERSION_CODES.BASE
}
