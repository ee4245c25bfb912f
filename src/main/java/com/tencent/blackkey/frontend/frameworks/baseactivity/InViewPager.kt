/*
 * Defers building a ViewPager page's real content until the pager first scrolls onto that page.
 * createLazyView inflates a placeholder layout and stores the inflater and saved state. The
 * inflater being non-null is what arms the deferred build, so createLazyView must run first.
 * Later, onPageScrolled at the matching index calls onFirstShow and attaches its view inside the
 * placeholder. It then clears the stored state so the build happens once.
 */
package com.tencent.blackkey.frontend.frameworks.baseactivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.tencent.blackkey.log.AppLogger
import com.tencent.blackkey.platform.R

class InViewPager : ViewPager.OnPageChangeListener {
    private var index: Int = 0
    private var inflater: LayoutInflater? = null
    private var myView: ViewGroup? = null
    private var savedInstanceState: Bundle? = null
    private var viewPager: ViewPager? = null
    private var onFirstShow: (
        (
        LayoutInflater,
        ViewGroup?,
        Bundle?
    ) -> View?
        )? = null
    var showing: Boolean = false
    private val TAG = "InViewPager"

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Updated on every scroll callback, even after the content has been built.
        showing = position == index
        if (showing && inflater != null) {
            AppLogger.i(TAG, "[onPageScrolled] real init, position = $position")
            onFirstShow?.invoke(inflater!!, myView, savedInstanceState)
                ?.let { if (it.parent == null) myView?.addView(it) }
            myView?.findViewById<View>(R.id.lazy_word)?.visibility = View.GONE
            // Clearing the inflater makes this block run at most once per createLazyView call.
            inflater = null
            savedInstanceState = null
            onFirstShow = null
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageSelected(position: Int) {

    }

    fun createLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        this.inflater = inflater
        this.savedInstanceState = savedInstanceState

        // Not attached to the container here; the caller attaches the returned placeholder.
        val view = inflater.inflate(R.layout.common_lazy_stub, container, false)
        this.myView = view as ViewGroup
        return this.myView!!
    }

    fun detach() {
        viewPager?.removeOnPageChangeListener(this)
        // Dropping the callback means a page that was never shown never builds its content.
        onFirstShow = null
    }

}
