/*
 * Hides the soft keyboard once a RecyclerView has scrolled more than a fifth of the screen height
 * in one stretch of motion. attachScrollListener must be called to register the listener, and it
 * does nothing if the wrapped view is not a RecyclerView. hideKeyboard can also be called
 * directly.
 */
package com.tencent.blackkey.frontend.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView

class KeyboardScrollHelper(private val view: View) {
    private lateinit var onScrollListener: RecyclerView.OnScrollListener
    private var scrollOffset = 0
    /**
     * Read once at construction from ScreenMetrics, so later size changes are not picked up.
     */
    private val hideThreshold = ScreenMetrics.screenHeight() / 5
    private val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager


    fun attachScrollListener() {
        if (view is RecyclerView) {
            onScrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    scrollOffset += dy
                    // Once past the threshold, every further onScrolled call in the same stretch
                    // calls hideKeyboard again.
                    if (scrollOffset > hideThreshold) {
                        hideKeyboard()
                    } else if (scrollOffset < -1 * hideThreshold) {
                        onScrollIdle()
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        // The count restarts whenever scrolling stops or a fling begins, so later
                        // fling motion is measured from zero.
                        scrollOffset = 0
                    }
                }
            }
            (view as RecyclerView).addOnScrollListener(onScrollListener)
        }
    }

    fun hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun onScrollIdle() {
    }
}
