/*
 * Wraps the string in an HTML font tag; forcing alpha to FF always yields eight hex digits, so
 * dropping the first two leaves the six-digit RGB, e.g. 0x00FF00 gives "ff00ff00", then "#00ff00".
 */
package com.tencent.blackkey.frontend.utils

fun String.colorText(colorInt: Int): String {
    var colorStr = Integer.toHexString(colorInt or 0xFF000000.toInt())

    colorStr = colorStr.substring(2)

    return "<font color=\"#$colorStr\">$this</font>"
}
