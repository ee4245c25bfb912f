/*
 * Keeps a media path node in step with the page shown in a ViewPager. When a page is selected, the
 * new page's scene node is pushed and the previous page's node is popped. The first page may never
 * get a selection event, so the first scroll callback that lands exactly on a page reports that
 * page instead.
 */
package com.tencent.blackkey.backend.frameworks.statistics.adapter.path

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.tencent.blackkey.backend.frameworks.statistics.ITracker
import com.tencent.blackkey.backend.frameworks.statistics.path.MediaPathNode

class MediaPathPageChangeListener(
    private val mediaPathNode: MediaPathNode,
    private val viewPager: ViewPager
) : ViewPager.OnPageChangeListener {

    private var scrolledBefore: Boolean = false
    /**
     * -1 means no page has been selected yet, so the first selection pushes without popping.
     */
    private var lastPosition: Int = -1

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // 首次滚动停在某页时，补发一次 onPageSelected
        if (!scrolledBefore && positionOffset == 0f && positionOffsetPixels == 0) {
            scrolledBefore = true
            onPageSelected(position)
        }
    }

    override fun onPageSelected(position: Int) {
        // A repeated selection of the same page is ignored so its node is not pushed twice, e.g.
        // the synthetic call from onPageScrolled followed by a real event for position 0.
        if (lastPosition == position) {
            return
        }

        val adapter = viewPager.adapter as PagerAdapter

        getFragment(adapter, position)?.let { scene ->
            mediaPathNode.push(scene.mediaPathNode)
        }

        // The new page's node is pushed before the old one is popped.
        if (lastPosition != -1) {
            getFragment(adapter, lastPosition)?.let { scene ->
                mediaPathNode.pop(scene.mediaPathNode)
            }
        }

        lastPosition = position
    }

    private fun getFragment(adapter: PagerAdapter, position: Int): ITracker.Scene? {
        // Pages whose item is not an ITracker.Scene are skipped by the callers.
        return adapter.instantiateItem(viewPager, position) as? ITracker.Scene
    }
}
