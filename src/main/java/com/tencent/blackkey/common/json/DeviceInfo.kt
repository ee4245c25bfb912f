package com.tencent.blackkey.common.json

import android.os.Build
import java.util.Locale

/**
 * The phone maker's ROM the app runs on, told by the device's manufacturer name.
 */
object DeviceInfo {

    enum class OemBrand { Xiaomi, Huawei, Oppo, Vivo, Meizu, Samsung, Other }

    @JvmStatic
    fun getRomType(): OemBrand = when (Build.MANUFACTURER.orEmpty().lowercase(Locale.ROOT)) {
        "xiaomi" -> OemBrand.Xiaomi
        "huawei", "honor" -> OemBrand.Huawei
        "oppo" -> OemBrand.Oppo
        "vivo" -> OemBrand.Vivo
        "meizu" -> OemBrand.Meizu
        "samsung" -> OemBrand.Samsung
        else -> OemBrand.Other
    }

    val oemBrand: OemBrand
        get() = getRomType()
}
