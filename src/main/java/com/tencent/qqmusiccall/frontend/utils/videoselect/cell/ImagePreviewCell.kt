package com.tencent.qqmusiccall.frontend.utils.videoselect.cell

import android.net.Uri
import androidx.databinding.ObservableInt
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel

/** An image of the preview screen (a page or a thumb): selected while it is the page shown. */
class ImagePreviewCell(override val uri: Uri) : IItemViewModel(), IImageCell {
    override val selectIndex = ObservableInt(-1)
}
