package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel

import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel
import com.tencent.qqmusiccall.BR

/**
 * A cell of the video's music list: its title and cover, whether it is the picked music
 * (selected) and whether its music is downloading, with the download's progress (0-100) the bindings show.
 */
abstract class MusicListItemCell(id: Long, val title: CharSequence, val coverUrl: String?) : IItemViewModel(id) {
    // The music list item bindings observe these two as syncing and syncProcess
    var isPlaying: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.syncing)
            }
        }

    var playProgress: Int = 0
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.syncProcess)
            }
        }

    fun isSelected(): Boolean = selected
}
