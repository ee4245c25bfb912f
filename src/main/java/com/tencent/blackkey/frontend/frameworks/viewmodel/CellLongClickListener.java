/*
 * Long-click listener that forwards to the stored cell as operation event 98 and returns its
 * result, so the long press counts as consumed only when the cell handles it.
 */
package com.tencent.blackkey.frontend.frameworks.viewmodel;

import android.view.View;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;

final class CellLongClickListener implements View.OnLongClickListener {
    final Object item;

    @Override
    public final boolean onLongClick(View it) {
        return ((ICell) this.item).onOperation(it, 98);
    }

    CellLongClickListener(Object item) {
        this.item = item;
    }
}
