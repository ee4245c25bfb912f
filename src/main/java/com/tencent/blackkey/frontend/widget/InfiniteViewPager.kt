/*
 * A vertical NestedScrollView that holds three adapter pages in a LinearLayout and keeps the
 * visible page in the middle, so the user can keep swiping in either direction. The adapter
 * observer builds the three children at the view's size and then scrolls to the middle one. On
 * touch release the code picks a target page from the fling velocity or the scroll position and
 * scrolls there. Once scrolling settles, recenterViews moves the far child to the opposite end and
 * resets the index to 1. Scroll state uses ViewPager's constants and is inferred from scroll
 * changes plus a delayed idle message.
 */
package com.tencent.blackkey.frontend.widget

import android.content.Context
import android.database.DataSetObserver
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.tencent.blackkey.common.json.Event
import com.tencent.blackkey.frontend.utils.ViewFinderKt.getChildren

class InfiniteViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : NestedScrollView(context, attrs, defStyleAttr) {

    private val MSG_SET_SCROLL_STATE = 1

    private var backwardView: View? = null
    private var centerView: View? = null
    private var forwardView: View? = null

    private val mContainer = LinearLayout(context)

    interface OnPageChangeListener {
        fun onPageScrollStateChanged(state: Int)
        fun onPageSelected(position: Int)
    }

    /**
     * onPageSelected receives the signed step, not an absolute position: moving from item 1 to
     * item 2 fires 1.
     */
    val onPageChangeListener = Event<OnPageChangeListener>()

    interface OnAdapterChangeListener {
        fun onAdapterChanged(viewPager: InfiniteViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?)
    }

    val adapterEvent = Event<OnAdapterChangeListener>()

    private var scrollState: Int = 0

    var adapter: PagerAdapter? = null
        set(value) {
            if (field == value) return
            field = value
            onAdapterChanged(value)
        }

    private var mFlingVelocity: Int = 0

    val views: List<View>
        get() = getChildren(mContainer)

    private var _currentItem: Int = 0

    var currentItem: Int
        get() = _currentItem
        set(targetItem) {
            if (_currentItem == targetItem) return
            setCurrentItem(targetItem, true)
        }

    /**
     * When the page is already at its offset, recentering happens at once. Otherwise pendingSwipe
     * defers it to the next idle state, so children are not reordered mid-scroll.
     */
    private fun setCurrentItem(item: Int, animate: Boolean) {
        val diff = item - _currentItem
        _currentItem = item
        onPageChangeListener.fire { it.onPageSelected(diff) }
        val offset = getItemOffset(item)
        if (offset == scrollY)
            recenterViews()
        else {
            pendingSwipe = true
            if (animate)
                smoothScrollTo(0, offset)
            else
                scrollTo(0, offset)
        }
    }

    private var pendingSwipe = false

    /**
     * The handler uses the creating thread's looper and acts only on MSG_SET_SCROLL_STATE, which
     * postScrollStateSettle sends after a delay.
     */
    private val innerHandler = Handler(Handler.Callback {
        val msg = it
        when (msg.what) {
            MSG_SET_SCROLL_STATE -> {
                setScrollState(msg.arg1)
            }
        }
        return@Callback true
    })

    private var mTouching = false

    init {
        mContainer.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        mContainer.orientation = LinearLayout.VERTICAL
        addView(mContainer)
    }

    private val adapterObserver = object : DataSetObserver() {
        override fun onChanged() {
            this@InfiniteViewPager.mContainer.removeAllViews()
            // Only exactly three pages are laid out; any other count leaves the container empty.
            val adapter = this@InfiniteViewPager.mAdapter ?: return
            if (adapter.count != 3)
                return
            for (i in 0 until adapter.count) {
                // The children are read back by index below, so instantiateItem must add each view
                // to mContainer in order.
                val view = adapter.instantiateItem(this@InfiniteViewPager.mContainer, i) as View
                val lp = view.layoutParams
                lp.width = this@InfiniteViewPager.width
                lp.height = this@InfiniteViewPager.height
                view.layoutParams = lp
            }
            backwardView = mContainer.getChildAt(0)
            centerView = mContainer.getChildAt(1)
            forwardView = mContainer.getChildAt(2)
            // This is posted so it runs after layout has given the children their heights, and it
            // is skipped while a finger is down.
            post {
                if (!this@InfiniteViewPager.mTouching) {
                    this@InfiniteViewPager._currentItem = 1
                    this@InfiniteViewPager.scrollTo(0, getItemOffset(currentItem))
                }
            }
        }
    }

    private fun setScrollState(state: Int) {
        if (scrollState == state)
            return
        scrollState = state
        // If the view were recentered before reaching idle, the reorder would shift content under
        // an ongoing scroll.
        if (state == ViewPager.SCROLL_STATE_IDLE && pendingSwipe) {
            recenterViews()
            pendingSwipe = false
        }
        notifyScrollStateChanged(state)
    }

    /**
     * Each child is resized to the viewport whenever the size changes.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (changed) {
            for (view in views) {
                val lp = view.layoutParams
                lp.width = this@InfiniteViewPager.width
                lp.height = this@InfiniteViewPager.height
                view.layoutParams = lp
            }
        }

        // height equals the offset of the middle child when every child is viewport-sized, e.g.
        // 800 for an 800 px view.
        if (!mTouching && scrollState == ViewPager.SCROLL_STATE_IDLE) {
            scrollTo(0, height)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // While settling, touches are neither intercepted nor handled, so a new swipe cannot start
        // before recentering.
        if (scrollState == ViewPager.SCROLL_STATE_SETTLING) {
            return false
        } else if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            mTouching = true
        } else if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) {
            mTouching = false
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (scrollState == ViewPager.SCROLL_STATE_SETTLING)
            return false
        if ((ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) && handleTouchUp(ev))
            return true
        return super.onTouchEvent(ev)
    }

    /**
     * The velocity is recorded so that handleTouchUp can read it after its super.onTouchEvent
     * call, where NestedScrollView may fling.
     */
    override fun fling(velocityY: Int) {
        mFlingVelocity = velocityY
        super.fling(velocityY)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // Any scroll change counts as dragging while a finger is down and as settling otherwise,
        // and it restarts the idle timer.
        setScrollState(if (mTouching) ViewPager.SCROLL_STATE_DRAGGING else ViewPager.SCROLL_STATE_SETTLING)
        postScrollStateSettle()
        super.onScrollChanged(l, t, oldl, oldt)
    }

    private fun handleTouchUp(event: MotionEvent): Boolean {
        mTouching = false
        if (scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
            setScrollState(ViewPager.SCROLL_STATE_SETTLING)
        }
        // This drops an idle message still pending from earlier scrolling, so the release decides
        // the state.
        innerHandler.removeMessages(MSG_SET_SCROLL_STATE, null)

        val ret = super.onTouchEvent(event)
        // The threshold is 1000 px/s. For example, a fling of 2500 from item 1 targets item 2, and
        // one of -2500 targets item 0.
        if (mFlingVelocity > 1000) {
            currentItem += 1
        } else if (mFlingVelocity < -1000) {
            currentItem -= 1
        } else {
            // Without a strong fling, the nearest page is chosen. If that is the current page, the
            // view snaps back or goes straight to idle.
            val currentItem = getCurrentMainItemPosition()
            if (currentItem != this.currentItem)
                this.currentItem = currentItem
            else {
                val offset = getItemOffset(currentItem)
                if (scrollY == offset)
                    setScrollState(ViewPager.SCROLL_STATE_IDLE)
                else
                    smoothScrollTo(0, offset)
            }
        }
        mFlingVelocity = 0
        return ret
    }

    // Falls back to idle when no further scroll change arrives within 100 ms.
    private fun postScrollStateSettle() {
        innerHandler.removeMessages(MSG_SET_SCROLL_STATE, null)
        // The timer is armed only while settling; dragging ends through touch-up instead.
        if (scrollState == ViewPager.SCROLL_STATE_SETTLING) {
            val msg = innerHandler.obtainMessage(MSG_SET_SCROLL_STATE, ViewPager.SCROLL_STATE_IDLE)
            innerHandler.sendMessageDelayed(msg, 100)
        }
    }

    // Moves the outer child to the other end so the current page sits in the middle again.
    private fun recenterViews() {
        if (currentItem == 1) return
        if (forwardView == null || backwardView == null) return
        // At item 0 the visible view is at index 0. Moving forwardView to the front shifts it to
        // index 1, so scrolling to offset 1 keeps the same page on screen.
        if (currentItem == 0) {
            mContainer.removeView(forwardView)
            mContainer.addView(forwardView, 0)
        } else if (currentItem == 2) {
            mContainer.removeView(backwardView)
            mContainer.addView(backwardView)
        }
        backwardView = mContainer.getChildAt(0)
        centerView = mContainer.getChildAt(1)
        forwardView = mContainer.getChildAt(2)
        _currentItem = 1
        scrollTo(0, getItemOffset(currentItem))
    }

    /**
     * With an 800 px height the threshold is 400. A scrollY of 300 returns 0. A scrollY of 1300
     * returns 2, because 1300-800 > 400. A scrollY of 1100 returns 1, because 1100-800 is not
     * above 400 but 1100-0 is.
     */
    private fun getCurrentMainItemPosition(): Int {
        val offset = scrollY
        val height = height / 2
        if (offset < height) {
            return 0
        }
        for (i in (0 until views.size).reversed()) {
            if (offset - getItemOffset(i) > height) {
                return i + 1
            }
        }
        return views.size - 1
    }

    /**
     * The offset is the sum of the heights of the children before pos, with missing children
     * counted as 0.
     */
    private fun getItemOffset(pos: Int): Int {
        if (pos == 0) return 0
        var offset = 0
        for (i in 0 until pos) {
            val view = mContainer.getChildAt(i)
            offset += view?.height ?: 0
        }
        return offset
    }

    private fun notifyScrollStateChanged(state: Int) {
        onPageChangeListener.fire { it.onPageScrollStateChanged(state) }
    }

    private var mAdapter: PagerAdapter? = null

    /**
     * The observer is removed from the old adapter first, so its later changes no longer rebuild
     * this view.
     */
    private fun onAdapterChanged(newAdapter: PagerAdapter?) {
        mAdapter?.unregisterDataSetObserver(adapterObserver)
        val oldAdapter = mAdapter
        mAdapter = newAdapter

        mContainer.removeAllViews()
        adapterEvent.fire { it.onAdapterChanged(this@InfiniteViewPager, oldAdapter, newAdapter) }

        if (newAdapter != null) {
            newAdapter.registerDataSetObserver(adapterObserver)
            // notifyDataSetChanged reaches the newly registered observer, which builds the pages.
            // An empty adapter leaves the container cleared.
            if (newAdapter.count != 0)
                newAdapter.notifyDataSetChanged()
        }
    }

}
