/*
 * Attaches a natively computed sign and mask to an outgoing request as its "sign" and "mask"
 * params, or removes them when signing does not apply. generate checks, in order, the request's
 * forceHttp flag, a config switch and the body. If any check fails, or the native result has fewer
 * than two space-separated parts, it goes through cancelSign, so values left from an earlier pass
 * do not stay on the request. The native library is loaded lazily on first use.
 */
package com.tencent.qqmusicplayerprocess.network.cgi

import android.text.TextUtils
import com.app.cyclone.Cyclone
import com.tencent.qqmusic.modular.framework.encrypt.logic.MERJni
import com.tencent.qqmusic.module.common.codec.Base64Codec
import com.tencent.qqmusicplayerprocess.network.NetworkRequest2 as RequestArgs
import com.tencent.qqmusicplayerprocess.network.request.NetworkRequest2 as Request
import com.tencent.qqmusicplayerprocess.network.param.CommonParamPacker
import java.util.concurrent.atomic.AtomicBoolean

object SignRequestHelper {
    private const val TAG = "SignRequestHelper"

    private val hasInit = AtomicBoolean(false)

    /**
     * Maps null or empty to the literal text "null", so every slot in the joined string is always
     * filled; e.g. a null uin gives "...&null&...".
     */
    private fun String?.nonEmpty(): String {
        return if (TextUtils.isEmpty(this)) {
            "null"
        } else {
            this!!
        }
    }

    @JvmStatic
    fun generate(req: Request, content: ByteArray?) {
        val args = req.requestSpec
        // Only requests with forceHttp set are signed; any other request has an earlier sign and
        // mask removed.
        if (!args.forceHttp) {
            cancelSign(args)
            return
        }
        if (!Cyclone.config.getEnableSignRequest()) {
            req.logD(TAG, "[generate] break by config")
            cancelSign(args)
            return
        }
        if (content != null && content.isNotEmpty()) {
            // The lock makes loadLibrary run once, and callers wait until it has finished.
            if (!hasInit.get()) {
                synchronized(this) {
                    if (!hasInit.get()) {
                        MERJni.loadLibrary()
                        hasInit.set(true)
                    }
                }
            }
            req.logD(TAG, "[generate] start")
            // Client fields joined with '&', signed natively together with the request body
            val custom = listOf(
                "${Cyclone.instance.env.clientType}",
                "${Cyclone.instance.env.appVersion}",
                Cyclone.instance.current.uid().nonEmpty(),
                Cyclone.instance.current.uin().nonEmpty(),
                "${System.currentTimeMillis()}",
                CommonParamPacker.getInstance().mergeParams(null)["udid"].nonEmpty(),
                "android"
            ).joinToString("&")
            // The native result is read as space-separated fields, first the sign, then the mask;
            // any further fields are ignored.
            val calcRet = MERJni.calc(content, custom.toByteArray())
            val parts = calcRet.split(" ")
            // E.g. a result without a space splits into one part, so the request goes out with
            // neither param rather than a half pair.
            if (parts.size < 2) {
                req.logD(TAG, "[generate] size error")
                cancelSign(args)
                return
            }
            val sign = parts[0]
            val mask = parts[1]
            args.putParam("sign", sign)
            args.putParam("mask", mask)
            req.logV(
                TAG,
                "[generate] end, sign:" + sign + " mask:" + mask + " custom:" + custom + " content:" + String(
                    Base64Codec.encode(content)
                )
            )
        } else {
            req.logD(TAG, "[generate] break by empty content")
            cancelSign(args)
        }
    }

    /**
     * Both params are removed together, so a request never keeps a sign without its matching mask.
     */
    private fun cancelSign(args: RequestArgs) {
        args.removeParam("sign")
        args.removeParam("mask")
    }
}
