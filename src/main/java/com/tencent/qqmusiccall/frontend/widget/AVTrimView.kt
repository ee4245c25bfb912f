package com.tencent.qqmusiccall.frontend.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A media's timeline with a selected range: a drag moves the nearer end of the range.
 * Positions are in milliseconds.
 */
class AVTrimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var duration: Long = 0L
        set(value) {
            field = value
            setRange(0L, value)
        }
    var startPosition: Long = 0L
        private set
    var endPosition: Long = 0L
        private set
    var onRangeChanged: ((Long, Long) -> Unit)? = null

    private val paint = Paint().apply { alpha = 0x80 }

    fun setRange(start: Long, end: Long) {
        startPosition = start.coerceIn(0L, duration)
        endPosition = end.coerceIn(startPosition, duration)
        onRangeChanged?.invoke(startPosition, endPosition)
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (width == 0 || duration == 0L) return false
        val position = (event.x / width * duration).toLong()
        if (Math.abs(position - startPosition) < Math.abs(position - endPosition)) setRange(position, endPosition)
        else setRange(startPosition, position)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        if (duration == 0L) return
        canvas.drawRect(width * startPosition / duration.toFloat(), 0f, width * endPosition / duration.toFloat(), height.toFloat(), paint)
    }
}
