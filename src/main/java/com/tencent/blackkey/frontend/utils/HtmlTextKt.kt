@file:JvmName("HtmlTextKt")
package com.tencent.blackkey.frontend.utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.annotation.ColorInt

/**
 * Drops the two alpha hex digits, so 0xFFFF0000 becomes #ff0000.
 */
fun String.color(@ColorInt colorInt: Int) = "<font color=\"#${"%06x".format(colorInt and 0xFFFFFF)}\">${this}</font>"

/** The text in bold, for the dialog button the user is asked to press. */
fun String.highlight(): CharSequence = SpannableString(this).apply { setSpan(StyleSpan(Typeface.BOLD), 0, length, 0) }

/** A dialog's text given as HTML (font colours and the like), rendered. */
fun HtmlText(html: String): CharSequence = androidx.core.text.HtmlCompat.fromHtml(html, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)
