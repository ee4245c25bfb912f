/*
 * Slides its first child down from above its top edge while a black backdrop fades in, and slides
 * the child back up to hide it. The state goes Closed, Opening, Opened, Closing, then Closed
 * again, and each real change fires onStateChanged to the listeners on event. Taps on the
 * container itself fire onBackgroundClick. open and close each start a translation on the child
 * and replace the running backdrop fade. The child animation's end action sets the final state. A
 * child must exist at index 0.
 */
package com.tencent.qqmusiccall.frontend.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.tencent.blackkey.common.json.Event
import com.tencent.blackkey.frontend.utils.ColorUtils

class DropDownContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    enum class State {
        Closed, Opening, Opened, Closing
    }

    var state: State = State.Closed
        private set(value) {
            // Setting the same state again is ignored, so listeners see only real transitions.
            if (field == value) {
                return
            }
            val old = field
            field = value
            event.fire {
                it.onStateChanged(this@DropDownContainer, old, value)
            }
        }

    interface Listener {
        fun onStateChanged(view: DropDownContainer, old: State, new: State)
        fun onBackgroundClick(view: View)
    }

    val event = Event<Listener>()

    init {
        // Starts hidden and transparent, and open makes it visible.
        visibility = View.INVISIBLE
        background = ColorDrawable(Color.TRANSPARENT)
        setOnClickListener {
            event.fire {
                it.onBackgroundClick(this)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            val view = getChildAt(0)
            // A change in layout parks the child at exactly its own height above. For example, a
            // 300px child sits at translationY -300 until open moves it to 0.
            view.translationY = -view.height.toFloat()
        }
    }

    /**
     * Returns true when opening starts and false when closing starts. A call made mid-animation
     * reverses direction.
     */
    fun toggle() = when (state) {
        State.Opened, State.Opening -> {
            close()
            false
        }
        State.Closed, State.Closing -> {
            open()
            true
        }
    }

    fun open() {
        if (state == State.Opening || state == State.Opened) {
            return
        }
        visibility = View.VISIBLE
        state = State.Opening
        val view = getChildAt(0)
        view.animate()
            .translationY(0F)
            .withEndAction { state = State.Opened }
            .start()
        view.isClickable = true

        // Cancelling first stops an older fade from overwriting colors. The new fade always starts
        // from its full end value, not from the current alpha.
        backgroundAnimation?.cancel()
        backgroundAnimation = ValueAnimator.ofFloat(0f, dim).apply {
            // The animated value runs from 0 up to dim and is passed as the alpha for black.
            addUpdateListener { (background as ColorDrawable).setColor(ColorUtils.withAlpha(0xFF000000.toInt(), it.animatedValue as Float)) }
            start()
        }
    }

    fun close() {
        if (state == State.Closing || state == State.Closed) {
            return
        }
        state = State.Closing
        val view = getChildAt(0)
        view.animate()
            .translationY(-view.height.toFloat())
            .withEndAction {
                // The view is hidden only after the slide-up ends, so the child stays visible
                // while it moves.
                visibility = View.INVISIBLE
                state = State.Closed
            }
            .start()

        backgroundAnimation?.cancel()
        backgroundAnimation = ValueAnimator.ofFloat(dim, 0f).apply {
            addUpdateListener { (background as ColorDrawable).setColor(ColorUtils.withAlpha(0xFF000000.toInt(), it.animatedValue as Float)) }
            start()
        }
    }

    private var backgroundAnimation: Animator? = null
    /**
     * The peak backdrop alpha, shared by both fades.
     */
    private val dim = 0.7f
}
