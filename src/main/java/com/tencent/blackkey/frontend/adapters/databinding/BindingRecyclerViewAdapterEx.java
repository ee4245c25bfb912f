package com.tencent.blackkey.frontend.adapters.databinding;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Binding adapter whose bound items can be marked as recyclable or not through {@link ItemRecyclable}.
 */
public class BindingRecyclerViewAdapterEx<T> extends me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<T> {

    private ItemRecyclable itemRecyclable;

    private final Set<RecyclerView.ViewHolder> nonRecyclableHolders =
            Collections.newSetFromMap(new WeakHashMap<RecyclerView.ViewHolder, Boolean>());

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
        // whenever a holder is rebound. The flag is only changed when the holder's answer changes,
        // so setIsRecyclable(false) and setIsRecyclable(true) calls stay paired.
        ItemRecyclable itemRecyclable = this.itemRecyclable;
        if (itemRecyclable != null) {
            boolean recyclable = itemRecyclable.isRecyclable(position);
            if (recyclable ? nonRecyclableHolders.remove(holder) : nonRecyclableHolders.add(holder)) {
                holder.setIsRecyclable(recyclable);
            }
        }
    }

    public interface ItemRecyclable {
        boolean isRecyclable(int position);
    }
}
