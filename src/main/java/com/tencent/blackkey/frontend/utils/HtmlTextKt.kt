package com.tencent.blackkey.frontend.utils

import androidx.annotation.ColorInt

/**
 * Drops the two alpha hex digits, so 0xFFFF0000 becomes #ff0000.
 */
fun String.color(@ColorInt colorInt: Int) = "<font color=\"#${Integer.toHexString(colorInt).substring(2)}\">${this}</font>"
