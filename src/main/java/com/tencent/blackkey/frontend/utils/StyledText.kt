package com.tencent.blackkey.frontend.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.tencent.blackkey.platform.R

/** [text] in a colour of the theme ([attr]: the subtitle colour unless told), as a dialog's quieter choice. */
fun Context.styledText(text: CharSequence, attr: Int = R.attr.subtitleTextColor): CharSequence =
    SpannableString(text).apply {
        setSpan(ForegroundColorSpan(ThemeAttrsKt.resolveResource(attr, this@styledText)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
