package com.tencent.blackkey.backend.frameworks.streaming.audio

import android.net.Uri
import com.tencent.blackkey.common.frameworks.moduler.IManager

/**
 * Finds the downloaded file of a media uri: its path and the quality it was saved in; null when there is none.
 */
interface LocalFileManager : IManager {
    class LocalFile(val path: String, val quality: Int)

    fun getLocalFile(uri: Uri): LocalFile?
}
