/*
 * Drives fragment lifecycle and focus from ViewPager page changes and forwards every callback to
 * an optional inner listener. On the first scroll, the current page's fragment becomes the primary
 * navigation fragment and is focused. On each selection, the new page's fragment is started and
 * resumed if visible. The previously selected fragment is paused and stopped, and the new position
 * is recorded. Focus goes through BaseFragment.focused, with only the last focused fragment
 * remembered.
 */
package com.tencent.blackkey.frontend.frameworks.baseactivity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.tencent.blackkey.common.utils.WeakReferenceDelegate

class LifeCycleOnPageChangeListener(
    private val fm: FragmentManager,
    private val viewpager: ViewPager,
    private val inner: ViewPager.OnPageChangeListener?
) : ViewPager.OnPageChangeListener {

    /**
     * Held through WeakReferenceDelegate; it is the only fragment focus() turns off.
     */
    private var lastFocusedFragment: BaseFragment? by WeakReferenceDelegate()
    private var scrolledBefore = false
    /**
     * -1 means no page recorded yet, so onPageSelected has nothing to pause.
     */
    private var lastPosition: Int = -1

    override fun onPageScrollStateChanged(state: Int) {
        inner?.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        inner?.onPageScrolled(position, positionOffset, positionOffsetPixels)

        // Runs once per listener, so the page shown before any selection still gets primary status
        // and focus.
        if (!scrolledBefore) {
            scrolledBefore = true
            lastPosition = position
            // A safe cast: with any other adapter type the setup is skipped, but lastPosition is
            // still recorded.
            val adapter = viewpager.adapter as? FragmentPagerAdapter
            if (adapter != null) {
                val item = getFragment(adapter, position)
                fm.beginTransaction().setPrimaryNavigationFragment(item).commitAllowingStateLoss()
                adapter.setPrimaryItem(viewpager, position, item)
                focus(item)
            }
        }
    }

    override fun onPageSelected(position: Int) {
        val adapter = viewpager.adapter as PagerAdapter
        val item = getFragment(adapter, position)
        // An invisible fragment is not started, yet it still becomes lastPosition and is paused
        // and stopped on the next selection.
        if (item.isVisible) {
            fm.beginTransaction().setPrimaryNavigationFragment(item).commitAllowingStateLoss()
            adapter.setPrimaryItem(viewpager, position, item)
            focus(item)
            // Fragment callbacks are invoked directly, then matching events are pushed into its
            // lifecycle, which must be a LifecycleRegistry.
            item.onStart()
            (item.lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_START)
            item.onResume()
            (item.lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        }
        // For example, moving from page 0 to page 2 pauses and stops page 0, then lastPosition
        // becomes 2.
        if (lastPosition != -1) {
            val lastItem = getFragment(adapter, lastPosition)
            lastItem.onPause()
            (lastItem.lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            lastItem.onStop()
            (lastItem.lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
        lastPosition = position

        // Unlike the other callbacks, the inner listener is notified only after the lifecycle
        // changes.
        inner?.onPageSelected(position)
    }

    private fun focus( fragment: Fragment) {
        lastFocusedFragment?.let {
            // The old fragment is unfocused first, so reselecting the same fragment switches it
            // off and back on.
            it.focused.value = false
        }
        (fragment as? BaseFragment)?.also {
            it.focused.value = true
            lastFocusedFragment = it
        }
    }

    private fun getFragment(adapter: PagerAdapter, position: Int): Fragment {
        // For a FragmentPagerAdapter this returns the fragment already added for the position, or
        // creates one.
        return adapter.instantiateItem(viewpager, position) as Fragment
    }
}
