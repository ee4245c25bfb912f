package com.tencent.qqmusiccall.frontend.utils.videoselect.cell

import android.net.Uri
import androidx.databinding.ObservableInt
import com.tencent.blackkey.frontend.frameworks.cell.ICell

/** A gallery image: its uri and its place in the pick order (-1 when not picked). */
interface IImageCell : ICell {
    val uri: Uri
    val selectIndex: ObservableInt
}
