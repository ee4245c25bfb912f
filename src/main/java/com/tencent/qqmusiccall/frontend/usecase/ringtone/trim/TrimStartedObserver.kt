/*
 * Passes the view model's play-discontinuity flag into a trim view's started state.
 */
package com.tencent.qqmusiccall.frontend.usecase.ringtone.trim

import androidx.lifecycle.Observer
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.view.ITrimView

internal class TrimStartedObserver(private val trimView: ITrimView) : Observer<Boolean> {
    override fun onChanged(it: Boolean) {
        trimView.setStarted(it)
    }
}
