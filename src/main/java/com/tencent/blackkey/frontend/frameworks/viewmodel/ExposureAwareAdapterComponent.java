/*
 * Reports when ICell items come into and leave view in a RecyclerView. On bind, the item is stored
 * on the root view under the exposure_item key, and the root's plain tag is set to this instance's
 * mark. On attach the cell is read back from itemView; onExposure is called with 93 and an
 * IExposureListener is flagged exposed. On detach the marked view is found, the flag is cleared
 * first, then onExposure is called with 92.
 */
package com.tencent.blackkey.frontend.frameworks.viewmodel;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.platform.R;

import kotlin.jvm.internal.Intrinsics;

public final class ExposureAwareAdapterComponent<T> implements AdapterComponent<T> {
    /**
     * Per-instance marker, so findViewWithTag on detach only matches views tagged by this
     * component instance.
     */
    private final Object mark = new Object();

    @Override
    public void onBindBinding(ViewDataBinding binding, int variableId, int layoutRes, int position, T item) {
        Intrinsics.checkParameterIsNotNull(binding, "binding");
        if (item instanceof ICell) {
            // The keyed tag holds the cell for lookup, and the plain tag holds mark for the detach
            // search; setting mark replaces any plain tag already on the root.
            binding.getRoot().setTag(R.id.exposure_item, item);
            View root = binding.getRoot();
            Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
            root.setTag(mark);
        }

    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Object tag = holder.itemView.getTag(R.id.exposure_item);
        // A missing or non-ICell tag gives null, and the attach is ignored.
        ICell cell = (ICell) (!(tag instanceof ICell) ? null : tag);
        if (cell != null) {
            View itemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
            cell.onExposure(itemView, 93);
            IExposureListener listener = cell instanceof IExposureListener ? (IExposureListener) cell : null;
            if (listener != null) {
                listener.setExposed(true);
            }

        }

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // findViewWithTag also matches itemView itself. The cell is read from the exposure_item
        // tag of the view carrying this mark.
        View taggedView = holder.itemView.findViewWithTag(mark);
        ICell cell;
        Object tag = taggedView != null ? taggedView.getTag(R.id.exposure_item) : null;
        if (tag instanceof ICell) {
            cell = (ICell) tag;
        } else {
            cell = null;
        }

        if (cell != null) {
            // Detach runs in reverse of attach: the exposed flag drops before onExposure is
            // called.
            IExposureListener listener = cell instanceof IExposureListener ? (IExposureListener) cell : null;
            if (listener != null) {
                listener.setExposed(false);
            }

            View itemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
            cell.onExposure(itemView, 92);
        }

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
    }
}
