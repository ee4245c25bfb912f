/*
 * Turns a BigDecimal count into short display text. In simple mode, anything at or above 1000
 * becomes "999+". Otherwise values below 10000 print as they are. Larger values are divided by 万
 * (10000) or 亿 (100000000) and cut to at most one decimal digit before the unit is appended.
 */
package com.tencent.blackkey.frontend.utils

import java.math.BigDecimal

object CountFormatter {

    private val THOUSAND = BigDecimal(1000)
    private val TEN_THOUSAND = BigDecimal(10000)
    private val HUNDRED_MILLION = BigDecimal(100000000)

    fun formatCount(num: BigDecimal, simple: Boolean): String {
        val builder = StringBuffer()

        var number = ""
        var unit = ""

        if (simple) {
            var simpleResult = num.toString()
            // compareTo ignores scale, so 1000.00 also becomes "999+"; anything below 1000 keeps
            // its full toString, e.g. 999.5.
            if (num.compareTo(THOUSAND) == 0 || num.compareTo(THOUSAND) == 1) {
                simpleResult = "999+"
            }
            return simpleResult
        } else {

            if (num.compareTo(TEN_THOUSAND) == -1) {
                //小于1w,直接打印
                builder.append(num.toString())
            } else if (num.compareTo(TEN_THOUSAND) == 0 && num.compareTo(TEN_THOUSAND) == 1 || num.compareTo(HUNDRED_MILLION) == -1) {
                // 大于等于1w, 小于1 亿
                number = num.divide(TEN_THOUSAND).toString()
                unit = "万"
            } else if (num.compareTo(HUNDRED_MILLION) == 0 || num.compareTo(HUNDRED_MILLION) == 1) {
                //大于等1亿
                number = num.divide(HUNDRED_MILLION).toString()
                unit = "亿"
            }

            if ("" != number) {
                val index = number.indexOf(".")
                if (index == -1) {
                    //整数
                    builder.append(number)
                    builder.append(unit)
                } else {
                    //有小数
                    val point_value = number.substring(index + 1, index + 1 + 1)
                    if ("0" == point_value) {
                        //.后面一位为0，。取整数位
                        builder.append(number.substring(0, index))
                        builder.append(unit)
                    } else {//取.后面一位小数
                        builder.append(number.substring(0, index + 1 + 1))
                        builder.append(unit)
                    }
                }
            }
            if (builder.isEmpty()) {
                builder.append("0")
            }
            return builder.toString()
        }
    }
}
