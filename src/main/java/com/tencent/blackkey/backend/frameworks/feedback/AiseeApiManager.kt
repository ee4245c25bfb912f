package com.tencent.blackkey.backend.frameworks.feedback

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import com.tencent.blackkey.apn.NetworkUtil
import com.tencent.blackkey.backend.frameworks.fingerprint.DeviceInfoManager
import com.tencent.blackkey.backend.frameworks.login.LoginManager
import com.tencent.blackkey.log.AppLogger
import com.tencent.blackkey.common.frameworks.moduler.IManager
import com.tencent.blackkey.common.frameworks.runtime.IModularContext
import com.tencent.blackkey.common.json.Event
import com.tencent.blackkey.common.json.BooleanPickKt.pick
import com.tencent.blackkey.backend.frameworks.aisee.AiseeActionHandler
import java.net.URLEncoder
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

class AiseeApiManager : IManager {
    private lateinit var context: IModularContext

    override fun onCreate(context: IModularContext) {
        this.context = context
    }

    /**
     * A manifest without aisee_pub_key throws at the !! below, while a missing aisee_pid reads as
     * 0 through getInt's default. Caller params override common params that share a key.
     */
    fun getAiseeUrl(uri: Uri, params: Map<String, String>?): String {
        val packageManager = context.getRootContext().packageManager
        val metaData = packageManager.getApplicationInfo(context.getRootContext().packageName, PackageManager.GET_META_DATA).metaData

        val appId = metaData.getString("aisee_app_id")
        val pid = metaData.getInt("aisee_pid").toString()
        val pubKey = metaData.getString("aisee_pub_key")!!

        val allParams = if (params == null) {
            commonParams
        } else {
            commonParams + params
        }

        val data = createData(allParams, pubKey)

        val builder = uri.buildUpon()
        builder.appendQueryParameter("appId", appId)
        builder.appendQueryParameter("pid", pid)
        builder.appendQueryParameter("color", "000000")

        // data is appended after build(), so it is URL-encoded here.
        return "${builder.build()}&data=${URLEncoder.encode(data, "UTF-8")}"
    }

    /**
     * Any prefixed URL that is dispatched without throwing returns true, even if no handler acted
     * on it. An exception is logged and yields false.
     */
    fun tryHandleScheme(url: String): Boolean {
        if (!url.startsWith(AISEE_SCHEMA)) {
            return false
        }

        return try {
            val uri = Uri.parse(url)
            when (uri.host) {
                "feedback" -> handleFeedback(context.getRootContext(), uri)
                else -> handleAction(context.getRootContext(), uri)
            }
            true
        } catch (e: Exception) {
            AppLogger.e(TAG, e, "[tryHandleScheme] failed to handle url")
            false
        }
    }

    val actionHandlers = Event<AiseeActionHandler>()

    private fun handleAction(context: Context, uri: Uri) {
        actionHandlers.doList {
            // any stops at the first handler whose handle returns true, so later handlers never
            // see that URI.
            it.any { handler ->
                handler.handle(context, uri)
            }
        }
    }

    val feedbackHandlers = Event<FeedbackHandler>()

    private fun handleFeedback(context: Context, uri: Uri) {
        val data = uri.getQueryParameter("data") ?: return

        // If data is missing, or FeedbackInfo throws on it, nothing happens and no feedback
        // handler fires.
        val info = try {
            FeedbackInfo(data)
        } catch (e: Exception) {
            null
        } ?: return

        feedbackHandlers.fire {
            it.handle(context, info)
            Unit
        }
    }

    /**
     * This runs once through commonParamsDelegate, so user id, network type and the other values
     * are those from the first getAiseeUrl call.
     */
    private fun createCommonParams(romInfo: Boolean): MutableMap<String, String> {
        val map = mutableMapOf<String, String>()

        map["version"] = context.env.versionNumber.toString()

        val deviceInfoManager = context.getManager(DeviceInfoManager::class.java)
        val loginManager = context.getManager(LoginManager::class.java)
        val userId = loginManager.getUserId()
        // TextUtils.isEmpty covers both null and empty, so a logged-out user gets the
        // UDID_-prefixed device uuid instead.
        map["userid"] = if (TextUtils.isEmpty(userId)) {
            "UDID_" + deviceInfoManager.uuid
        } else {
            userId
        }
        map["brand"] = "${android.os.Build.MANUFACTURER}_${android.os.Build.BRAND}"
        map["hardware"] = android.os.Build.MODEL
        map["imei"] = deviceInfoManager.imei
        map["os"] = android.os.Build.VERSION.RELEASE + if (romInfo) {
            " ${deviceInfoManager.romFingerPrint}"
        } else {
            ""
        }
        val type = NetworkUtil.getNetWorkType()
        // Network types not listed here still produce a net entry, with an empty value.
        val netType = when (type) {
            1030 -> "1"
            1021 -> "2"
            1022 -> "3"
            1023 -> "4"
            else -> ""
        }
        map["net"] = netType
        map["root"] = pick(deviceInfoManager.isRooted, "1", "2")

        return map
    }

    private fun createData(params: Map<String, String>, pubKey: String): String {
        return encryptRSA(getCompressedEncodedBytes(params, DATA_MAX_LENGTH), pubKey)
    }

    // Drops trailing params until the URL-encoded data fits into the given size.
    private fun getCompressedEncodedBytes(params: Map<String, String>, maxEncodedBytesLength: Int): ByteArray {
        val remainedParams = mutableMapOf<String, String>()
        remainedParams.putAll(params)

        // Each pass joins the remaining entries as key=value pairs, URL-encodes the whole string
        // (& and = become %26 and %3D) and measures its UTF-8 size. For example, a 300-byte result
        // drops the last entry and retries. Once every entry is gone, an empty array is returned
        // and encrypted as is.
        while (true) {
            if (remainedParams.isEmpty()) {
                return byteArrayOf()
            }

            val encoded = URLEncoder.encode(
                    remainedParams.entries.joinToString("&", transform = { "${it.key}=${it.value}" }),
                    "UTF-8"
            )

            val encodedBytes = encoded.toByteArray(Charsets.UTF_8)

            if (encodedBytes.size <= maxEncodedBytesLength) {
                return encodedBytes
            }

            // mutableMapOf keeps insertion order, so this removes the most recently added key.
            // After commonParams + params, caller keys not already in commonParams sit at the end
            // and are dropped first.
            remainedParams.remove(remainedParams.keys.last())
        }
    }

    /**
     * The key must be Base64 of an X.509 SubjectPublicKeyInfo. A malformed key makes
     * generatePublic throw, and the exception propagates out of getAiseeUrl.
     */
    private fun encryptRSA(toEncode: ByteArray, publicKey: String): String {
        val keyBytes = Base64.decode(publicKey, Base64.DEFAULT)
        val keySpec = X509EncodedKeySpec(keyBytes)
        val keyFactory = KeyFactory.getInstance("RSA")
        val key = keyFactory.generatePublic(keySpec) as RSAPublicKey
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)

        // Base64.DEFAULT wraps its output with line breaks, which getAiseeUrl then URL-encodes
        // along with +, / and =.
        return Base64.encodeToString(cipher.doFinal(toEncode), Base64.DEFAULT)
    }

    /**
     * The map is built lazily on first use, after onCreate has set context; building it at
     * construction would read the uninitialized lateinit.
     */
    private val commonParamsDelegate = lazy {
        createCommonParams(true)
    }

    private val commonParams: Map<String, String> by commonParamsDelegate

    override fun onDestroy(context: IModularContext) {
    }

    companion object {
        const val AISEE_SCHEMA = "aisee://"
        /**
         * Upper bound, in bytes, on the URL-encoded plaintext handed to encryptRSA, enforced by
         * getCompressedEncodedBytes.
         */
        private const val DATA_MAX_LENGTH = 245
        private const val TAG = "AiseeApi"
    }
}
