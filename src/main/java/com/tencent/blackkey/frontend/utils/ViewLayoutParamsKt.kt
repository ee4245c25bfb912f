/*
 * Casts layoutParams to T, throwing if it is another type, applies block, then assigns the params
 * back so the view requests layout.
 */
package com.tencent.blackkey.frontend.utils

import android.view.View
import android.view.ViewGroup

inline fun <reified T : ViewGroup.LayoutParams> View.updateLayoutParams(block: T.() -> Unit) {
    layoutParams = (layoutParams as T).apply(block)
}
