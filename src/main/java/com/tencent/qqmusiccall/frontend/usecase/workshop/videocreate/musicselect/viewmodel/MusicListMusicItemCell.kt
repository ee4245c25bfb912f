package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel

import com.tencent.component.song.SongHandle

/** A ringtone offered as the video's music. */
class MusicListMusicItemCell(key: Long, title: CharSequence, private val cover: String?, private val songInfo: SongHandle) :
    MusicListItemCell(key, title, cover) {
    fun getSongInfo(): SongHandle = songInfo

    fun getCover(): String? = cover
}
