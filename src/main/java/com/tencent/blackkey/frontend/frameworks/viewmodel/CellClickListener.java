/*
 * Click listener that forwards a tap to the stored item as operation event 99; the item must be an
 * ICell, or the cast fails when the click arrives.
 */
package com.tencent.blackkey.frontend.frameworks.viewmodel;

import android.view.View;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;

final class CellClickListener implements View.OnClickListener {
    final Object item;

    @Override
    public final void onClick(View it) {
        // The switch has no cases, so every view id reaches the forwarding call below.
        switch (it.getId()) {
        }

        ((ICell) this.item).onOperation(it, 99);
    }

    CellClickListener(Object item) {
        this.item = item;
    }
}
