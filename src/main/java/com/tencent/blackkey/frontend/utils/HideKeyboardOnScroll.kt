/*
 * Hides the soft keyboard once a RecyclerView is dragged far enough. attach registers a scroll
 * listener that sums vertical movement and compares the sum with a fifth of the screen height; for
 * any other view attach does nothing.
 */
package com.tencent.blackkey.frontend.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView

class HideKeyboardOnScroll(private val view: View) {

    private lateinit var onScrollListener: RecyclerView.OnScrollListener

    private val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    private var scrolledY = 0

    /**
     * On a 2000-pixel screen this is 400, so 450 pixels of downward scroll in one gesture hides
     * the keyboard.
     */
    private val threshold = ScreenMetrics.screenHeight() / 5

    fun attach() {
        if (view is RecyclerView) {
            onScrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    scrolledY += dy

                    when {
                        scrolledY > threshold -> hideKeyboard()
                        scrolledY < -threshold -> showKeyboard()
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // Resetting at idle and when settling starts restarts the sum, so distance
                    // from an earlier drag is not carried over.
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE,
                        RecyclerView.SCROLL_STATE_SETTLING -> scrolledY = 0
                    }
                }
            }

            view.addOnScrollListener(onScrollListener)
        }
    }

    fun hideKeyboard() {
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun showKeyboard() {
    }
}
