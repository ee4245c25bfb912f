/*
 * Gives a WNS transport adapter default behaviour that subclasses can override: most hooks do
 * nothing or return null or false. Shared mutable fields hold the code offsets, the session and
 * init settings, the id proxy behind currentId and a monitor callback proxy. fromWnsCode and
 * toWnsCode map between the original error codes and the offset WNS codes. enable decides per
 * NetworkRequest2 whether WNS may carry it, logging each decision under the request id.
 */
package com.e.a.c.wns

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.app.cyclone.Cyclone
import com.lordaren.cyclone.builder.controller.base.LongValueProxy
import com.lordaren.cyclone.builder.controller.base.ValueProxy
import com.lordaren.cyclone.builder.monitor.WnsMonitor
import com.tencent.qqmusic.module.common.device.DeviceBrand
import com.tencent.qqmusic.module.common.event.ConcurrentCallbackProxy
import com.tencent.qqmusicplayerprocess.network.NetworkRequest2
import com.tencent.qqmusicplayerprocess.network.request.RequestExecutor
import com.tencent.qqmusicplayerprocess.network.diag.NetworkLog

open class WnsAdapter {

    @JvmField
    var sessionUpdateTime = 10L

    @JvmField
    var disableCount = Int.MAX_VALUE.toLong()

    @JvmField
    var wnsCodeOffset = 2000000 // wns code 在此基础上加一个偏移量

    @JvmField
    var wnsOfflineOffset = 100000 // wns 离线错误码的额外偏移量

    @JvmField
    var initConfig: WnsInitConfig = WnsInitConfig()

    open fun setHostType(type: Int, ip: String, port: Int) {}

    open fun initContext(context: Context) {}

    open fun setWnsBackground(isBackground: Boolean) {}

    open fun createRequestExecutor(): RequestExecutor? = null

    open fun onWnsPushReceive(intent: Intent): List<String>? {
        return null
    }

    open fun init() {}

    open fun registerPushToken(token: String) {}

    open fun isNetErrorCode(originCode: Int): Boolean = false

    open fun isOfflineCode(originCode: Int): Boolean = false

    @JvmField
    var wnsId: ValueProxy<Long> = LongValueProxy("SP_KEY_WID_CACHE")

    open fun currentId(): Long {
        return wnsId.get()
    }

    /**
     * Strips wnsCodeOffset, then also strips wnsOfflineOffset when the remainder is above it; e.g.
     * 2100005 gives 100005, which exceeds 100000, so the result is 5, while 2000005 gives 5
     * directly.
     */
    open fun fromWnsCode(wnsCode: Int): Int {
        val originCode = wnsCode - wnsCodeOffset
        return if (originCode > wnsOfflineOffset) originCode - wnsOfflineOffset else originCode
    }

    open fun toWnsCode(originCode: Int): Int {
        return originCode + wnsCodeOffset
    }

    open fun captureEnable(): Boolean {
        return false
    }

    /**
     * Checks run in order and the first failing one returns false: an empty baseUrl, a process
     * that is not the main one, then a non-null content provider.
     */
    open fun enable(args: NetworkRequest2): Boolean {
        if (TextUtils.isEmpty(args.baseUrl)) {
            NetworkLog.logInfoWithRid(args.requestId, TAG, "[enable] false, empty wns url")
            return false
        }

        if (!Cyclone.instance.env.isMainProcess) {
            NetworkLog.logInfoWithRid(args.requestId, TAG, "[enable] false, not main process")
            return false
        }

        @Suppress("SENSELESS_COMPARISON")
        if (args.contentProvider != null) {
            NetworkLog.logInfoWithRid(args.requestId, TAG, "[enable] false, content provider")
            return false
        }

        // Text content counts by its encoded byte size, falling back to 0 if encoding throws;
        // without text the body size is used, or 0 when the body is null.
        val length =
            if (!TextUtils.isEmpty(args.content)) try { args.content!!.toByteArray().size } catch (e: Throwable) { 0 } else args.body?.size
                ?: 0

        // The limit is 512000 bytes, and a payload of exactly that size is rejected.
        return if (length < 1024 * 500) {
            NetworkLog.logInfoWithRid(args.requestId, TAG, "[enable] true")
            true
        } else {
            NetworkLog.logInfoWithRid(args.requestId, TAG, "[enable] false, length=$length")
            false
        }
    }

    open fun isOppoSeries(): Boolean {
        return DeviceBrand.isOppo()
    }

    @JvmField
    val monitor = ConcurrentCallbackProxy<WnsMonitor>()

    companion object {
        private const val TAG = "WnsAdapter"
    }
}
