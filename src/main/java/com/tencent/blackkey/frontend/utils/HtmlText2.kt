@file:JvmName("HtmlTextKt2")

package com.tencent.blackkey.frontend.utils

/**
 * The text shown for [text] in the current locale: the app carries its texts in one language, so it is [text] itself.
 */
fun localize(text: String): String = text

fun String.localized() = localize(this)
