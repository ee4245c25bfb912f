package com.tencent.qqmusiccall.frontend.utils.videoselect.cell

import android.database.Cursor
import android.net.Uri
import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel
import java.io.File

/** A media store video row (_id, _data, duration). */
class VideoCursorItemCell(cursor: Cursor) : IItemViewModel(cursor.getLong(cursor.getColumnIndex("_id"))), IVideoCell {
    override val uri: Uri = Uri.fromFile(File(cursor.getString(cursor.getColumnIndex("_data"))))
    override val duration: Long = cursor.getLong(cursor.getColumnIndex("duration"))
}
