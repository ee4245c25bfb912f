/*
 * Holds the visible text after highlight tags are stripped, plus keyword start offsets mapped to
 * keyword text.
 */
package com.tencent.qqmusic.business.lyric

class ColorSet {
    var title: String = ""
    var keywords: MutableMap<Int, String>? = null
}
