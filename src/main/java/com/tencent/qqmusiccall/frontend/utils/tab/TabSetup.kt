/*
 * Turns a PagerAdapter's page titles into text tabs on a SlidingTabLayout bound to a ViewPager,
 * then keeps the selected tab's text tinted. setup first builds one TextTabItem per page and swaps
 * each generated title view for that item's own view. A page listener then shares the captured
 * `selected` index to move the accent tint from the old tab to the new one. setup must run once
 * the adapter's count is final, because the tab list is fixed at that point.
 */
package com.tencent.qqmusiccall.frontend.utils.tab

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.TabItem
import com.tencent.blackkey.frontend.utils.ThemeAttrsKt.resolveResource
import com.tencent.qqmusiccall.R
import com.tencent.qqmusiccall.databinding.TabTextBinding

class TabSetup(val tabLayout: SlidingTabLayout, val viewPager: ViewPager, val pagerAdapter: PagerAdapter) {
    inner class TextTabItem(
            val text: CharSequence,
            val context: Context
    ) : TabItem {
        /**
         * Set only by createView, so setTint before createView throws
         * UninitializedPropertyAccessException; setup creates every view before any tint is
         * applied.
         */
        private lateinit var binding: TabTextBinding
        override fun createView(context: Context, container: ViewGroup?): View {
            binding = TabTextBinding.inflate(LayoutInflater.from(context), container, false)
            binding.tabText.text = text
            return binding.root
        }

        fun setTint(color: Int) {
            binding.tabText.setTextColor(color)
        }
    }

    fun setup() {
        // A page with a null title gets an empty tab label.
        val tabs = (0 until pagerAdapter.count).map { i -> TextTabItem(pagerAdapter.getPageTitle(i) ?: "", viewPager.context) }
        tabLayout.setViewPager(viewPager, tabs.map { it.text.toString() }.toTypedArray())
        // The served tab layout makes title tabs: each tab's own view goes in its place.
        tabs.forEachIndexed { i, tab -> tabLayout.getTitleView(i).run { visibility = View.GONE; (parent as ViewGroup).addView(tab.createView(context, parent as ViewGroup)) } }

        // index of the tab currently tinted as selected
        var selected = 0

        val accent = resolveResource(R.attr.colorAccent, viewPager.context)
        val subtitle = resolveResource(R.attr.subtitleTextColor, viewPager.context)
        // Unselected tabs keep the layout's default text colour until they have been selected once
        // and then deselected.
        val pageListener = object: ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // An out-of-range index on either side skips the update entirely. For example,
                // with selected 0 and position 2, tab 2 turns accent, tab 0 turns subtitle, and
                // selected becomes 2.
                tabs.getOrNull(selected)?.let { oldTab ->
                    tabs.getOrNull(position)?.let { newTab ->
                        newTab.setTint(accent)
                        // On the initial call both indices are 0, so the same tab would otherwise
                        // be tinted accent and then overwritten with subtitle.
                        if (selected != position) {
                            oldTab.setTint(subtitle)
                        }
                        selected = position
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        }
        viewPager.addOnPageChangeListener(pageListener)
        // Tints the first tab, since the ViewPager does not report its starting page to a newly
        // added listener.
        pageListener.onPageSelected(0)
    }
}
