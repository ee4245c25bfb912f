package com.tencent.blackkey.frontend.usecases.media.notification

import com.tencent.component.song.SongHandle
import com.tencent.component.song.SongId

/**
 * What the notification and the minibar show of the playing song.
 */
data class PlaySongInfo(val songId: SongId, val title: String, val albumName: String, val singerName: String,
                        val id: Long, val picture: String, var favorite: Boolean, val tjReport: String) {
    val song: SongId get() = songId
    val isFav: Boolean get() = favorite
    val album: String get() = albumName
    val artist: String get() = singerName
    val coverUri: String get() = picture

    companion object {
        @JvmStatic
        fun from(song: SongHandle, favorite: Boolean) = PlaySongInfo(SongId(song), song.name() ?: "", song.albumName ?: "",
                song.singers?.joinToString("/") { it.name ?: "" } ?: "", song.songId, song.coverUrl ?: "", favorite, "")
    }
}
