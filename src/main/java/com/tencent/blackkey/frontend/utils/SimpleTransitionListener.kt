package com.tencent.blackkey.frontend.utils

import androidx.transition.Transition

/**
 * A transition listener that does nothing: override only the callbacks needed.
 */
open class SimpleTransitionListener : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {}
    override fun onTransitionEnd(transition: Transition) {}
    override fun onTransitionCancel(transition: Transition) {}
    override fun onTransitionPause(transition: Transition) {}
    override fun onTransitionResume(transition: Transition) {}
}
