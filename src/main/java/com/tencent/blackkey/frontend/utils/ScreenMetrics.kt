/*
 * Reports screen size and converts dp to px. Width and height come from the decor view of the
 * activity CurrentActivityPlugin reports as started. When there is none, they fall back to the
 * default display of the app context's WindowManager. displayHeight always reads the default
 * display.
 */
package com.tencent.blackkey.frontend.utils

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.WindowManager
import com.tencent.blackkey.backend.frameworks.statistics.navigation.CurrentActivityPlugin
import com.tencent.blackkey.platform.AppContext

object ScreenMetrics {
    private fun getWidth(): Int {
        val activity: Activity? = CurrentActivityPlugin.INSTANCE.currentStartedActivity
        // The decor view reports 0 until it has been laid out.
        return if (activity != null) activity.window.decorView.width else (AppContext.get().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width
    }

    private fun getHeight(): Int {
        val activity: Activity? = CurrentActivityPlugin.INSTANCE.currentStartedActivity
        return if (activity != null) activity.window.decorView.height else (AppContext.get().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.height
    }

    @JvmStatic
    fun screenWidth(): Int {
        return getWidth()
    }

    @JvmStatic
    fun screenHeight(): Int {
        return getHeight()
    }

    @JvmStatic
    fun displayHeight(): Int {
        val display = (AppContext.get().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        return display.height
    }

    @JvmStatic
    fun dpToPx(dp: Float): Float {
        // Scales dp by the display density, e.g. 16dp at density 2.0 gives 32f.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, AppContext.get().resources.displayMetrics)
    }
}
