package com.tencent.blackkey.backend.frameworks.media.uri

import android.content.Context
import android.net.Uri
import com.tencent.blackkey.backend.frameworks.audio.QQMusicStreamingExtraArgs
import com.tencent.blackkey.backend.frameworks.streaming.audio.IAudioSchema
import com.tencent.blackkey.backend.frameworks.streaming.audio.query.StreamingQueryKt
import com.tencent.blackkey.backend.frameworks.media.video.MvId
import com.tencent.blackkey.backend.frameworks.media.video.QQVideoStreamingExtraArgs
import com.tencent.blackkey.backend.frameworks.streaming.video.VideoQuality
import com.tencent.blackkey.backend.frameworks.streaming.video.VideoStreamingFactory
import com.tencent.blackkey.common.frameworks.runtime.IModularContext
import com.tencent.blackkey.media.player.PlayArgs
import com.tencent.blackkey.platform.AppContext
import com.tencent.component.song.SongHandle
import com.tencent.component.song.SongId
import com.tencent.component.song.SongQualityUtil
import com.tencent.component.song.definition.SongQuality
import com.tencent.component.song.definition.SongType

/**
 * The app's media uris: a song is `<schema>://song?key=..&id=..&type=..` with what the player needs to stream it
 * (MediaExtraKey), read back into the song's id and into the play args of its source ("QQMusicSource").
 */
object MediaRegistry : IAudioSchema {
    const val songHost = "song"
    const val mvHost = "mv"
    const val vidHost = "vid"
    const val provider = "QQMusicSource"

    @JvmField
    val instance = this

    @JvmField
    val uriParser = this

    @JvmField
    val Companion = this

    override fun getSchema(): String = try {
        AppContext.get().schema
    } catch (e: UninitializedPropertyAccessException) {
        "qqmusiccall"
    }

    fun getSongHost() = songHost

    fun getMvHost() = mvHost

    @JvmOverloads
    fun createUri(song: SongHandle, quality: SongQuality? = null): Uri {
        val songId = SongId(song)
        val builder = Uri.Builder().scheme(getSchema()).authority(songHost)
                .appendQueryParameter("key", songId.key.toString())
                .appendQueryParameter(MediaExtraKey.id.name, songId.id.toString())
                .appendQueryParameter(MediaExtraKey.type.name, songId.type.value.toString())
        for ((key, value: String?) in StreamingQueryKt.toMediaQueryParams(song)) {
            if (value != null) {
                builder.appendQueryParameter(key, value)
            }
        }
        if (quality != null) {
            builder.appendQueryParameter(MediaExtraKey.quality.name, quality.value.toString())
        }
        return builder.build()
    }

    /** A video ring's uri: `<schema>://vid?id=..&mediaId=..`. */
    fun createUri(id: Long, mediaId: Long): Uri = Uri.Builder().scheme(getSchema()).authority(vidHost)
            .appendQueryParameter(MediaExtraKey.id.name, id.toString())
            .appendQueryParameter("mediaId", mediaId.toString()).build()

    fun getSongKey(uri: Uri): Long = uri.getQueryParameter("key")?.toLongOrNull() ?: 0

    override fun getMediaKey(uri: Uri): Long = getSongKey(uri)

    override fun getSongId(uri: Uri): SongId = SongId(getSongKey(uri),
            uri.getQueryParameter(MediaExtraKey.id.name)?.toLongOrNull() ?: 0,
            SongType.of(uri.getQueryParameter(MediaExtraKey.type.name)?.toIntOrNull() ?: SongType.NORMAL.value))

    fun parseSongId(uri: Uri): SongId = getSongId(uri)

    override fun createPlayArgs(context: Context, uri: Uri): PlayArgs {
        val songId = getSongId(uri)
        val args = PlayArgs(songId.key, songId.id, songId.type.value, provider, uri)
        val quality = uri.getQueryParameter(MediaExtraKey.quality.name)?.toIntOrNull()
        val query = uri.queryParameterNames.associateWith { uri.getQueryParameter(it) ?: "" }
        args.putExtra(QQMusicStreamingExtraArgs(songId.type, SongQuality.values().firstOrNull { it.value == quality }
                ?: SongQuality.NORMAL, query, SongQualityUtil.QualityType.Play))
        return args
    }

    fun parseMvId(uri: Uri): MvId = MvId(uri.getQueryParameter(MediaExtraKey.id.name)?.toLongOrNull() ?: 0,
            VideoQuality.values().firstOrNull { it.value.toString() == uri.getQueryParameter(MediaExtraKey.quality.name) }
                    ?: VideoQuality.P270)

    fun mvIdOf(uri: Uri): MvId = parseMvId(uri)

    /**
     * Video uris: an mv uri gives the args to stream it, a video ring's (vid) its media's; any other uri none
     * (the player takes it as it is).
     */
    @JvmField
    val videoFactory: VideoStreamingFactory = object : VideoStreamingFactory {
        override fun getSchema(): String = this@MediaRegistry.getSchema()

        override fun getMediaKey(uri: Uri): Long = parseMvId(uri).id

        override fun createVideoStreamingArgs(context: IModularContext, uri: Uri): QQVideoStreamingExtraArgs? = when (uri.host) {
            mvHost -> parseMvId(uri).let { QQVideoStreamingExtraArgs(it.id, it.quality) }
            vidHost -> QQVideoStreamingExtraArgs(uri.getQueryParameter("mediaId")?.toLongOrNull() ?: 0)
            else -> null
        }
    }
}
