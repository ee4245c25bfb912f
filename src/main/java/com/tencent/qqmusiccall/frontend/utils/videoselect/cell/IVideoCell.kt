package com.tencent.qqmusiccall.frontend.utils.videoselect.cell

import android.net.Uri
import com.tencent.blackkey.frontend.frameworks.cell.ICell

/** A gallery video: its uri and length (ms). */
interface IVideoCell : ICell {
    val uri: Uri
    val duration: Long
}
