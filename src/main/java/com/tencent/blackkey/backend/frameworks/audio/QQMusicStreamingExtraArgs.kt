/*
 * Turns a URI query map into typed streaming values for a song and builds a cache file name from
 * them. The init block sets fileName and duration once. The other values are getters that read the
 * map again on each access and fall back to 0, false or an empty string when a key is missing or
 * cannot be parsed. The file name is a prefix, then the song id, then an extension, all chosen by
 * the quality code from SongQualityUtil.
 */
package com.tencent.blackkey.backend.frameworks.audio

import com.tencent.blackkey.common.json.NullableTextKt
import com.tencent.blackkey.backend.frameworks.media.uri.MediaExtraKey
import com.tencent.component.song.definition.SongQuality
import com.tencent.component.song.definition.SongType
import com.tencent.component.song.SongQualityUtil
import com.tencent.component.song.definition.SongOptionChecks
import com.tencent.qqmusic.mediaplayer.upstream.StreamingRequest

/**
 * Generated equals, hashCode and copy use only these four constructor values, so the fields
 * declared in the body never affect equality.
 */
public data class QQMusicStreamingExtraArgs(
        val songType: SongType,
        val quality: SongQuality,
        val uriQueryData: Map<String, String>,
        val type: SongQualityUtil.QualityType) {

    val fileName: String
    val duration: Long

    init {
        // getFileName reads only constructor values through getters, so it works here even though
        // duration is not yet assigned.
        fileName = getFileName(this)
        // A missing or non-numeric duration becomes 0.
        duration = uriQueryData[MediaExtraKey.duration.name]?.toLongOrNull() ?: 0
    }

    /**
     * A missing or non-numeric value gives 0, which is also what canDownload then checks.
     */
    val songSwitch: Int get() = uriQueryData[MediaExtraKey.songSwitch.name]?.toIntOrNull() ?: 0
    val canDownload: Boolean get() = SongOptionChecks.isAnyOptionGroup(songSwitch)

    /**
     * Only the exact lowercase string "true" counts, so "True" or "1" gives false.
     */
    val needPay: Boolean get() = uriQueryData[MediaExtraKey.pay.name] == "true"

    val externalUri: String? get() = uriQueryData[MediaExtraKey.externalUri.name]
    /**
     * An absent key gives an empty string, which makes getFileName use mid instead.
     */
    val mediaMid: String get() = uriQueryData[MediaExtraKey.mediaMid.name] ?: ""

    val mid: String get() = uriQueryData[MediaExtraKey.mid.name] ?: ""

    var streamingRequest: StreamingRequest? = null
    var streamingFileServerMd5: String? = null

    companion object {
        @JvmStatic
        fun compare(a: SongQuality, b: SongQuality): Int = a.value - b.value

        @JvmStatic
        fun getFileName(args: QQMusicStreamingExtraArgs): String {
            // mediaMid 为空时改用 mid
            return joinFileName(NullableTextKt.ifEmptyString(args.mediaMid, args.mid), SongQualityUtil.getQualityType(args.songType, args.quality, args.type, args.songSwitch))
        }

        // 无对应前缀的音质返回空文件名
        private fun joinFileName(name: String, songBitRateType: Int): String {
            val fileHead = getFileHead(songBitRateType)
            if (fileHead.isEmpty()) {
                return ""
            } else {
                val fileExt = getFileExt(songBitRateType)
                // For example, code 2 with name "abc" gives "C400abc.m4a".
                return fileHead + name + fileExt
            }
        }


        private fun getFileHead(songBitRateType: Int): String {
            var str = ""
            when (songBitRateType) {
                0 -> str = "C100"
                1 -> str = "C200"
                2 -> str = "C400"
                3 -> str = "M500"
                4 -> str = "O600"
                5 -> str = "C600"
                6 -> str = "M800"
                7 -> str = "A000"
                8 -> str = "F000"
                12 -> str = "C1L0"
                13 -> str = "C2L0"
                14 -> str = "C4L0"
                9 -> str = "L200"
                10 -> str = "L400"
                11 -> str = "L500"
                15 -> str = "M5L0"
                16 -> str = "O6L0"
                17 -> str = "C6L0"
                18 -> str = "M8L0"
                19 -> str = "A0L0"
                20 -> str = "F0L0"
                21 -> str = "R200"
                22 -> str = "R400"
                23 -> str = "R500"
                24 -> str = "KC40"
                25 -> str = "KC80"
                26 -> str = "RS01"
                27 -> str = "RS02"
            }
            return str
        }

        private fun getFileExt(songBitRateType: Int): String {
            // Every code from 0 to 27 that getFileHead maps is also matched here, so the bare "."
            // is only for other codes.
            var ext = "."
            when (songBitRateType) {
                21, 0, 12 -> ext = ".m4a"
                22, 1, 13 -> ext = ".m4a"
                2, 14 -> ext = ".m4a"
                24, 25 -> ext = ".tkm"
                3, 11, 15, 23, 27 -> ext = ".mp3"
                4, 16 -> ext = ".ogg"
                20, 8 -> ext = ".flac"
                6, 18 -> ext = ".mp3"
                5, 17 -> ext = ".m4a"
                7, 19 -> ext = ".ape"
                9, 10 -> ext = ".m4a"
                26 -> ext = ".flac"
            }
            return ext
        }
    }
}
