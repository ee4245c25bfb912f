/*
 * Collects device identity details (a stored device UUID, telephony identifiers, the Android ID, a
 * vendor ROM label and a root check) for the module framework. The manager must go through
 * onCreate first, because it stores the context and the UUID that the other members read. Most
 * values are produced on demand through the notEmpty or valid delegates, with the default each one
 * names. The ROM label comes from getprop output, and the root check comes from build tags and
 * file probes.
 */
package com.tencent.blackkey.backend.frameworks.fingerprint

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.tencent.blackkey.log.AppLogger
import com.tencent.blackkey.common.delegate.NotEmptyValueKt.notEmpty
import com.tencent.blackkey.common.delegate.ValidValueKt.valid
import com.tencent.blackkey.common.frameworks.moduler.IManager
import com.tencent.blackkey.common.frameworks.runtime.IModularContext
import com.tencent.blackkey.common.json.SafeCloseKt.safeClose
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.util.UUID

class DeviceInfoManager : IManager {
    private val TAG = "DeviceInfoManager"
    lateinit var context: IModularContext
        private set
    /**
     * Both openUdid2 and uuid give the same string from deviceUUID, so reading either before
     * onCreate throws on the lateinit field.
     */
    val openUdid2: String
        get() = this.deviceUUID.toString()
    val uuid: String
        get() = this.deviceUUID.toString()
    /**
     * Set to an empty string in onCreate and read nowhere else in this class.
     */
    private var countyCode: String? = null


    private lateinit var deviceUUID: UUID

    /**
     * Uses the IMSI only when it has exactly 15 digits. For example, "310260123456789" gives mcc
     * "310" and mnc "26". Any other length gives "".
     */
    val mcc: String by notEmpty {
        if (this.imsi.length == 15) this.imsi.substring(0, 3) else ""
    }

    val mnc by notEmpty {
        if (this.imsi.length == 15) this.imsi.substring(3, 5) else ""
    }

    /**
     * A null device ID from TelephonyManager becomes "", so the delegate gets its empty case
     * instead of null.
     */
    val imei: String by notEmpty {
        getDeviceIMEI(this.context.rootContext) ?: ""
    }

    /**
     * Falls back to "UNKNOWN" through the delegate when the ROM lookup gives an empty label.
     */
    val romFingerPrint: String by notEmpty("UNKNOWN") {
        this.thirdRomFingerPrint
    }

    val imsi: String by notEmpty {
        getDeviceIMSI(this.context.rootContext) ?: ""
    }

    /**
     * Starts from false and takes its value from checkRooted.
     */
    val isRooted: Boolean by valid(false) {
        this.checkRooted()
    }

    val androidId: String by notEmpty {
        Settings.System.getString(this.context.rootContext.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * Stores the context before anything else, because the delegated properties read
     * context.rootContext when they compute.
     */
    override fun onCreate(context: IModularContext) {
        this.context = context
        val deviceInfoManagerConfig = context.getConfig(IDeviceInfoManagerConfig::class.java)
        // The config's identityStorage decides where DeviceIdProvider keeps the UUID, so it stays
        // the same across launches that share that storage.
        this.deviceUUID = DeviceIdProvider.INSTANCE.obtainDeviceId(context.rootContext, deviceInfoManagerConfig.identityStorage)
        this.countyCode = ""
    }

    override fun onDestroy(context: IModularContext) {
    }

    private fun getDeviceIMSI(context: Context): String? {
        return (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).subscriberId
    }

    private fun getDeviceIMEI(context: Context): String? {
        return (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId
    }

    /**
     * Checks vendor properties in a fixed order, and the first one that is non-empty and not
     * "fail" wins. Some branches label the result with a second property instead of the one they
     * matched on.
     */
    private val thirdRomFingerPrint: String
        get() {
            var value = getSystemProperty("ro.miui.ui.version.name")
            if (!TextUtils.isEmpty(value) && "fail" != value) return "XiaoMi/MIUI/$value"
            value = getSystemProperty("ro.build.version.emui")
            if (!TextUtils.isEmpty(value) && "fail" != value) return "HuaWei/EMOTION/$value"
            value = getSystemProperty("ro.lenovo.series")
            if (!TextUtils.isEmpty(value) && "fail" != value) return "Lenovo/VIBE/" + getSystemProperty("ro.build.version.incremental")
            value = getSystemProperty("ro.build.nubia.rom.name")
            if (!TextUtils.isEmpty(value) && "fail" != value) return "Zte/NUBIA/" + value + "_" + getSystemProperty("ro.build.nubia.rom.code")
            value = getSystemProperty("ro.meizu.product.model")
            if (!TextUtils.isEmpty(value) && "fail" != value) return "Meizu/FLYME/" + getSystemProperty("ro.build.display.id")
            value = getSystemProperty("ro.build.version.opporom")
            if (!TextUtils.isEmpty(value) && "fail" != value) return "Oppo/COLOROS/$value"
            value = getSystemProperty("ro.vivo.os.build.display.id")
            if (!TextUtils.isEmpty(value) && "fail" != value) return "vivo/FUNTOUCH/$value"
            value = getSystemProperty("ro.aa.romver")
            if (!TextUtils.isEmpty(value) && "fail" != value) return "htc/$value/" + getSystemProperty("ro.build.description")
            value = getSystemProperty("ro.lewa.version")
            if (!TextUtils.isEmpty(value) && "fail" != value) return "tcl/$value/" + getSystemProperty("ro.build.display.id")
            value = getSystemProperty("ro.gn.gnromvernumber")
            if (!TextUtils.isEmpty(value) && "fail" != value) return "amigo/$value/" + getSystemProperty("ro.build.display.id")
            value = getSystemProperty("ro.build.tyd.kbstyle_version")
            // When no vendor property matches, it joins the build fingerprint and the ROM id. If
            // both are empty, the result is just "/".
            return if (!TextUtils.isEmpty(value) && "fail" != value) "dido/$value" else getSystemProperty("ro.build.fingerprint") + "/" + getSystemProperty("ro.build.rom.id")
        }

    /**
     * Returns only the first line of getprop output. An empty result or an IOException gives "",
     * so callers never see null.
     */
    private fun getSystemProperty(property: String): String {
        var bufferedReader: BufferedReader? = null
        var process: Process? = null

        return try {
            process = Runtime.getRuntime().exec("getprop $property")
            bufferedReader = BufferedReader(InputStreamReader(process.inputStream), 1024)
            val line = bufferedReader.readLine()
            if (TextUtils.isEmpty(line)) "" else line
        } catch (e: IOException) {
            AppLogger.e(TAG, " [getSystemProperty] $e")
            ""
        } finally {
            // Runs on every path, so the reader is closed and the child process is destroyed even
            // after a failure.
            safeClose(bufferedReader)
            process?.destroy()
        }
    }

    /**
     * Stops at the first sign of root. Build tags containing "test-keys" count, then two
     * Superuser.apk locations, then a su binary in any of the listed directories.
     */
    private fun checkRooted(): Boolean {
        val buildTags = Build.TAGS
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true
        }
        val superuserApk = File("/system/app/Superuser.apk")
        if (superuserApk.exists()) {
            return true
        }
        val superuserDirApk = File("/system/app/Superuser/Superuser.apk")
        return if (superuserDirApk.exists()) {
            true
        } else findBinary("su")
    }

    private fun findBinary(binaryName: String): Boolean {
        // The name is appended directly to each directory, so each entry must end with a slash.
        val places = arrayOf("/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/",
                "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/", "/vendor/bin/")
        var found = false
        for (where in places) {
            if (File("$where$binaryName").exists()) {
                found = true
                break
            }
        }
        return found
    }

    /**
     * Each code has five digits, the same length as mcc followed by mnc as they are derived above.
     */
    companion object {
        val CHINA_UNICOM_CODE = setOf("46001", "46006", "46009")
        val CHINA_TELECOM_CODE = setOf("46003", "46005", "46011", "46012", "46050", "46059")
        val CHINA_MOBILE_CODE = setOf("46000", "46002", "46007", "46013")
    }
}
