package com.tencent.qqmusiccall.frontend.widget

/** Told which item a snapping list settled on. */
interface OnScrollStateCallback {
    fun onPositionSelected(position: Int)
}
