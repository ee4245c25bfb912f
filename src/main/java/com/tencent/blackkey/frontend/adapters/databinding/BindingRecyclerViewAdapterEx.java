package com.tencent.blackkey.frontend.adapters.databinding;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Binding adapter whose bound items can be marked as recyclable or not through {@link ItemRecyclable}.
 */
public class BindingRecyclerViewAdapterEx<T> extends me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<T> {

    private ItemRecyclable itemRecyclable;

    /**
     * Passing null stops further changes to recyclability, but holders keep whatever flag they
     * were last given.
     */
    public final void setItemRecyclable(ItemRecyclable itemRecyclable) {
        this.itemRecyclable = itemRecyclable;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

        // Applied after the parent bind on every bind, so each position's answer is set again
        // whenever a holder is rebound.
        ItemRecyclable itemRecyclable = this.itemRecyclable;
        if (itemRecyclable != null) {
            holder.setIsRecyclable(itemRecyclable.isRecyclable(position));
        }
    }

    public interface ItemRecyclable {
        boolean isRecyclable(int position);
    }
}
