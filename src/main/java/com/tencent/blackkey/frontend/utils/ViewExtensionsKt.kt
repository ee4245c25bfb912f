/*
 * Edits a view's layout params as type T, then assigns them back so the change takes effect.
 */
@file:JvmName("ViewExtensionsKt")

package com.tencent.blackkey.frontend.utils

import android.view.View
import android.view.ViewGroup

fun <T : ViewGroup.LayoutParams> View.applyLayoutParams(block: T.() -> Unit) {
    (layoutParams as T).run {
        block()
        layoutParams = this
    }
}
