package com.tencent.qqmusiccall.frontend.utils.videoselect.cell

import android.database.Cursor
import android.net.Uri
import androidx.databinding.ObservableInt
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel
import java.io.File

/** A media store image row (_id, _data). */
class ImageCursorItemCell(cursor: Cursor) : IItemViewModel(cursor.getLong(cursor.getColumnIndex("_id"))), IImageCell {
    override val uri: Uri = Uri.fromFile(File(cursor.getString(cursor.getColumnIndex("_data"))))
    override val selectIndex = ObservableInt(-1)
}
