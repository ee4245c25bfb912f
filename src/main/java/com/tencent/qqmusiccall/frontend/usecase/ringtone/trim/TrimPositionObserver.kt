/*
 * Forwards each playback position from the view model's LiveData to a trim view's progress
 * display.
 */
package com.tencent.qqmusiccall.frontend.usecase.ringtone.trim

import androidx.lifecycle.Observer
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.view.ITrimView

internal class TrimPositionObserver(private val trimView: ITrimView) : Observer<Long> {
    override fun onChanged(it: Long) {
        trimView.onPlayProgress(it)
    }
}
