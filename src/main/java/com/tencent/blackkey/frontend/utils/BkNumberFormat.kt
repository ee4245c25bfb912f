/*
 * Formats a count for display. With kBool set, 1000 and above become 999+; otherwise values below
 * 10000 print as they are. Larger values are scaled to 万 or 亿 with at most one decimal, which is
 * truncated rather than rounded and is dropped when it is zero.
 */
package com.tencent.blackkey.frontend.utils

import java.math.BigDecimal

object BkNumberFormat {
    private val THOUSAND = BigDecimal(1000)
    private val TEN_THOUSAND = BigDecimal(10000)
    private val ONE_TENTH_OF_BILLION = BigDecimal(100000000)


    fun formatNum(num: BigDecimal, kBool: Boolean): String {
        val sb = StringBuffer()

        // 如果是 kBool，单独处理
        if (kBool) {
            return if (num.compareTo(THOUSAND) == 0 || num.compareTo(THOUSAND) == 1) "999+" else num.toString()
        }

        val retNum: String
        val unit: String
        // 少于 10000
        if (num.compareTo(TEN_THOUSAND) == -1) {
            retNum = ""
            unit = ""
            sb.append("$num")
        } else if (num.compareTo(TEN_THOUSAND) == 0 && num.compareTo(TEN_THOUSAND) == 1 || num.compareTo(ONE_TENTH_OF_BILLION) == -1) {// 少于 {1亿}
            // Dividing by a power of ten always terminates, so divide without a scale cannot throw
            // here.
            retNum = num.divide(TEN_THOUSAND).toString()
            unit = "万"
        } else if (num.compareTo(ONE_TENTH_OF_BILLION) == 0 || num.compareTo(ONE_TENTH_OF_BILLION) == 1) {// 大于等于1亿
            retNum = num.divide(ONE_TENTH_OF_BILLION).toString()
            unit = "亿"
        } else {
            retNum = ""
            unit = ""
        }
        if ("" != retNum) { // 表示 retNum 已被赋值
            val l = retNum.indexOf(".")
            if (l == -1) {
                sb.append(retNum)
                sb.append(unit)
            } else {
                // Keeps only the first digit after the point: 19999 gives 1.9999, tail 9, result
                // 1.9万; 20500 gives 2.05, tail 0, result 2万.
                val tail = retNum.substring(l + 1, l + 2)
                if ("0" != tail) {
                    sb.append(retNum.substring(0, l + 2))
                    sb.append(unit)
                } else {
                    sb.append(retNum.substring(0, l))
                    sb.append(unit)
                }
            }
        }
        return if (sb.isEmpty()) "0" else sb.toString()
    }

}
