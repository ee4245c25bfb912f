package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel

import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel

/**
 * A cell of the video's music list: its title and cover, whether it is the picked music
 * (selected) and whether its music is downloading, with the download's progress (0-100) the bindings show.
 */
abstract class MusicListItemCell(id: Long, val title: CharSequence, val coverUrl: String?) : IItemViewModel(id) {
    // 16 and 29 are the field ids the music list item bindings observe for these two (BR syncing, syncProcess)
    var isPlaying: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(16)
            }
        }

    var playProgress: Int = 0
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(29)
            }
        }

    fun isSelected(): Boolean = selected
}
