package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The music sheet's heights in pixels, shared in the activity: its list's (peek) and the sheet's below the tabs (full). */
class MusicSelectViewPropertyViewModel : ViewModel() {
    val musicSelectPeekHeight = MutableLiveData<Int>()
    val musicSelectFullHeight = MutableLiveData<Int>()
}
