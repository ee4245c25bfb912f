package com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel

/** The video's own sound track (its file path, whose frame is the cover): picking it means no music. */
class MusicListOriginSoundItemCell(title: CharSequence, val originalTrack: String) : MusicListItemCell(-2L, title, originalTrack) {
    val soundCoverUrl: String get() = originalTrack
}
