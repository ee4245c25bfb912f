package com.tencent.qqmusiccall.frontend.adapters.binding

import android.view.View
import android.view.ViewGroup

object BindingAdapters {

    // Sets the view's bottom margin, given in pixels.
    @JvmStatic
    fun setLayoutBottom(view: View, margin: Float) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = margin.toInt()
        // Reassigning the params requests a layout so the new margin applies.
        view.layoutParams = params
    }
}
