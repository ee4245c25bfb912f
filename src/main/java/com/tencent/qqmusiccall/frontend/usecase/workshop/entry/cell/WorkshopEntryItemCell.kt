package com.tencent.qqmusiccall.frontend.usecase.workshop.entry.cell

import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseCell
import com.tencent.qqmusiccall.frontend.usecase.workshop.entry.viewmodel.WorkshopEntryOperations

/**
 * One entry of the workshop tab: its texts, what it does, and the layout it is drawn with.
 */
class WorkshopEntryItemCell(
        val title: CharSequence,
        val subtitle: CharSequence,
        val operation: WorkshopEntryOperations,
        val layoutId: Int
) : BaseCell(operation.ordinal.toLong())
