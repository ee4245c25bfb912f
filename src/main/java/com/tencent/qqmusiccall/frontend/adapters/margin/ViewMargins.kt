/*
 * Sets a view's bottom margin, truncating the float (12.7 becomes 12); the view must have
 * MarginLayoutParams.
 */
package com.tencent.qqmusiccall.frontend.adapters.margin

import android.view.View
import android.view.ViewGroup

object ViewMargins {

    @JvmStatic
    fun setBottomMargin(view: View, bottomMargin: Float) {
        view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.bottomMargin = bottomMargin.toInt()
        }
    }

}
