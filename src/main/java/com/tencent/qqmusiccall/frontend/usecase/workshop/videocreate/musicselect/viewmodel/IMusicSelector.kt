package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.VideoCreateViewModel.MusicInfo

/** A list of music to pick for the video: its cells, the music picked there (null: the video's own sound) and each page loaded. */
interface IMusicSelector {
    val rootCell: IListViewModel
    val selectedMusic: MutableLiveData<MusicInfo?>
    val itemsChanged: MutableLiveData<Boolean>
}
