package com.tencent.qqmusiccall.frontend.widget

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Reports the position of the item a snapping list shows (the snap helper's snap view), while it
 * scrolls or once it goes idle, and only when that position changed.
 */
class ScrollSelectionListener(
    private val snapHelper: SnapHelper,
    private val notifyMode: NotifyMode,
    private val callback: OnScrollStateCallback
) : RecyclerView.OnScrollListener() {
    enum class NotifyMode { NOTIFY_ON_SCROLL, NOTIFY_ON_SCROLL_STATE_IDLE }

    private var position = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (notifyMode == NotifyMode.NOTIFY_ON_SCROLL) notifyPosition(recyclerView)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (notifyMode == NotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) notifyPosition(recyclerView)
    }

    private fun notifyPosition(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager ?: return
        val view = snapHelper.findSnapView(layoutManager) ?: return
        val newPosition = layoutManager.getPosition(view)
        if (newPosition != position) {
            position = newPosition
            callback.onPositionSelected(newPosition)
        }
    }
}
