/*
 * Moves a trim view to each position that the view model's playback-position LiveData emits.
 */
package com.tencent.qqmusiccall.frontend.usecase.ringtone.trim

import androidx.lifecycle.Observer
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.view.ITrimView

internal class TrimSeekObserver(private val trimView: ITrimView) : Observer<Long> {
    override fun onChanged(it: Long) {
        trimView.seek(it)
    }
}
