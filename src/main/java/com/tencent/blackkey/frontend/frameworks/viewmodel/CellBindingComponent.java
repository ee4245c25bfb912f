/*
 * Adapter component that, on each item bind, wires the bound root view's click and long-click to
 * the item cell's onOperation through CellClickListener and CellLongClickListener. Its other
 * lifecycle hooks are empty.
 */
package com.tencent.blackkey.frontend.frameworks.viewmodel;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.platform.R;

public final class CellBindingComponent<T> implements AdapterComponent<T> {
    @Override
    public void onBindBinding(ViewDataBinding binding, int position, int bindingId, int layoutId, T itemData) {
        // Items that are not ICell are skipped, because both listeners cast their item to ICell
        // when they fire.
        if (!(itemData instanceof ICell)) {
            return;
        }

        // 存在Recyclerview的item进行了复用，所以我们需要在这里完成cell的事件的绑定
        View.OnClickListener clickListener = new CellClickListener(itemData);

        // A root whose id is R.id.noOperation gets no new listeners.
        if (binding.getRoot().getId() == R.id.noOperation) {
            return;
        }


        // The listeners are replaced on every bind, so a recycled root reports to the cell now
        // bound to it and not to an earlier one.
        binding.getRoot().setOnClickListener(clickListener);
        binding.getRoot().setOnLongClickListener(new CellLongClickListener(itemData));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }
}
