package com.tencent.qqmusiccall.frontend.utils.videoselect.cell

import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseCell

/** A gallery folder: its name, how many items it shows, its id (null for all), newest date and cover. */
class BucketCell(val name: String, val count: Int, val bucketId: String?, val date: Long, val coverUrl: String?) : BaseCell(0L)
